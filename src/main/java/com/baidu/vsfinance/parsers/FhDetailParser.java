/*
 * Deserializes the JSON body into an FhDetailResponse through the shared Gson instance, null for
 * null text; the fake path returns null and the constructor only calls super.
 */
package com.baidu.vsfinance.parsers;

import com.baidu.vsfinance.response.FhDetailResponse;
import com.common.async_http.ResponseParser;
import com.common.json.GlobalGSon;

public class FhDetailParser extends BaseResponseParser {

	public FhDetailParser() {
		super();
	}

	@Override
	protected ResponseParser createParser() {
		return this;
	}

	@Override
	protected Object parseBody(String text) {
		return text != null ? GlobalGSon.getInstance().fromJson(text,
				FhDetailResponse.class) : null;
	}

	@Override
	protected Object parseFakeBody(String text) {
		return null;
	}

}
