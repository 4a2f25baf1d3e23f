/*
 * Deserializes the JSON body into a FundJjjlResponse with the shared Gson instance, null for null
 * text; the fake path returns null, and createParser returns null, not this.
 */
package com.baidu.vsfinance.parsers;

import com.baidu.vsfinance.response.FundJjjlResponse;
import com.common.async_http.ResponseParser;
import com.common.json.GlobalGSon;

public class FundJjjlParser extends BaseResponseParser {

	@Override
	protected ResponseParser createParser() {
		return null;
	}

	@Override
	protected Object parseBody(String text) {
		return text != null ? GlobalGSon.getInstance().fromJson(text,
				FundJjjlResponse.class) : null;
	}

	@Override
	protected Object parseFakeBody(String text) {
		return null;
	}
}
