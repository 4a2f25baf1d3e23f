/*
 * Builds a MyAccountResponse from the JSON body using the shared Gson instance, null when the text
 * is null; the fake path returns null and createParser returns this parser.
 */
package com.baidu.vsfinance.parsers;

import com.baidu.vsfinance.response.MyAccountResponse;
import com.common.async_http.ResponseParser;
import com.common.json.GlobalGSon;

public class MyAccountParser extends BaseResponseParser {

	@Override
	protected ResponseParser createParser() {
		return this;
	}

	@Override
	protected Object parseBody(String text) {

		return text != null ? GlobalGSon.getInstance().fromJson(text,
				MyAccountResponse.class) : null;

	}

	@Override
	protected Object parseFakeBody(String text) {
		return null;
	}

}
