/*
 * Hands the body text back unchanged, null included, for both real and fake parsing; createParser
 * returns null.
 */
package com.baidu.vsfinance.parsers;

import com.common.async_http.ResponseParser;

public class RawStringParser extends BaseResponseParser {

	@Override
	protected ResponseParser createParser() {
		return null;
	}

	@Override
	protected Object parseBody(String text) {
		return text;
	}

	@Override
	protected Object parseFakeBody(String text) {
		return text;
	}

}
