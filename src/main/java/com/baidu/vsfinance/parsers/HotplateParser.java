/*
 * Maps the JSON body onto a HotplateResponse via the shared Gson instance, null for null text;
 * both createParser and the fake path return null.
 */
package com.baidu.vsfinance.parsers;

import com.baidu.vsfinance.response.HotplateResponse;
import com.common.async_http.ResponseParser;
import com.common.json.GlobalGSon;

public class HotplateParser extends BaseResponseParser {

	@Override
	protected ResponseParser createParser() {
		return null;
	}

	@Override
	protected Object parseBody(String text) {
		return  text != null ? GlobalGSon.getInstance().fromJson(text,
				HotplateResponse.class) : null;
	}

	@Override
	protected Object parseFakeBody(String text) {
		return null;
	}

}
