/*
 * Maps the JSON body onto a CancelCardReponse through the shared Gson instance, returning null for
 * null text; the fake path returns null and createParser returns itself.
 */
package com.baidu.vsfinance.parsers;

import com.baidu.vsfinance.response.CancelCardReponse;
import com.common.async_http.ResponseParser;
import com.common.json.GlobalGSon;

public class CancelCardParser extends BaseResponseParser {

	@Override
	protected ResponseParser createParser() {
		return this;
	}

	@Override
	protected Object parseBody(String text) {
		return text != null ? GlobalGSon.getInstance().fromJson(text,
				CancelCardReponse.class) : null;
	}

	@Override
	protected Object parseFakeBody(String text) {
		return null;
	}

}
