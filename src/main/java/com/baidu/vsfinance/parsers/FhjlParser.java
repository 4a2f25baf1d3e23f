/*
 * Reads the JSON body into an FhjlResponse via the shared Gson instance, null for null text; fake
 * requests get a newly built, empty FhjlResponse instead.
 */
package com.baidu.vsfinance.parsers;

import com.baidu.vsfinance.response.FhjlResponse;
import com.common.async_http.ResponseParser;
import com.common.json.GlobalGSon;

public class FhjlParser extends BaseResponseParser {

	@Override
	protected ResponseParser createParser() {
		return this;
	}

	@Override
	protected Object parseBody(String text) {
		return text != null ? GlobalGSon.getInstance().fromJson(text,
				FhjlResponse.class) : null;
	}

	@Override
	protected Object parseFakeBody(String text) {
		return new FhjlResponse();
	}

}
