/*
 * Deserializes the JSON body into an LjsyResponse with the shared Gson instance, giving null for
 * null text; fake parsing returns null and createParser returns itself.
 */
package com.baidu.vsfinance.parsers;

import com.baidu.vsfinance.response.LjsyResponse;
import com.common.async_http.ResponseParser;
import com.common.json.GlobalGSon;

public class LjsyParser extends BaseResponseParser {

	@Override
	protected ResponseParser createParser() {
		return this;
	}

	@Override
	protected Object parseBody(String text) {
		return text != null ? GlobalGSon.getInstance().fromJson(text,
				LjsyResponse.class) : null;
	}

	@Override
	protected Object parseFakeBody(String text) {
		return null;
	}

}
