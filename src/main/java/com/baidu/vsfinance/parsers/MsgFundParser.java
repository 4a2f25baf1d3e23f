/*
 * Reads the JSON body into a MsgFundResponse with the shared Gson instance, null for null text;
 * createParser and the fake path both return null.
 */
package com.baidu.vsfinance.parsers;

import com.baidu.vsfinance.response.MsgFundResponse;
import com.common.async_http.ResponseParser;
import com.common.json.GlobalGSon;

public class MsgFundParser extends BaseResponseParser {

	@Override
	protected ResponseParser createParser() {
		return null;
	}

	@Override
	protected Object parseBody(String text) {
		return text != null ? GlobalGSon.getInstance().fromJson(text,
				MsgFundResponse.class) : null;
	}

	@Override
	protected Object parseFakeBody(String text) {
		return null;
	}
}
