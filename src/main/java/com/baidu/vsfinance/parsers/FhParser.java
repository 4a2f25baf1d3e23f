/*
 * Turns the JSON body into an FhResponse using the shared Gson instance, with null for null text;
 * fake parsing returns null and createParser returns this parser.
 */
package com.baidu.vsfinance.parsers;

import com.baidu.vsfinance.response.FhResponse;
import com.common.async_http.ResponseParser;
import com.common.json.GlobalGSon;

public class FhParser extends BaseResponseParser {

	@Override
	protected ResponseParser createParser() {
		return this;
	}

	@Override
	protected Object parseBody(String text) {
		return text != null ? GlobalGSon.getInstance().fromJson(text,
				FhResponse.class) : null;
	}

	@Override
	protected Object parseFakeBody(String text) {
		return null;
	}
}
