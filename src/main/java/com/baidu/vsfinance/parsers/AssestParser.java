/*
 * Deserializes the JSON body into an AssestResponse through the shared Gson instance, giving null
 * for null text, and answers fake requests with an empty AssestResponse.
 */
package com.baidu.vsfinance.parsers;

import com.baidu.vsfinance.response.AssestResponse;
import com.common.async_http.ResponseParser;
import com.common.json.GlobalGSon;

public class AssestParser extends BaseResponseParser {

	@Override
	protected ResponseParser createParser() {
		return this;
	}

	@Override
	protected Object parseBody(String text) {
		return text != null ? GlobalGSon.getInstance().fromJson(text,
				AssestResponse.class) : null;
	}

	@Override
	protected Object parseFakeBody(String text) {
		return new AssestResponse();
	}

}
