/*
 * Converts a JSON response body into a WealthyManagerHomepageResponse using the shared GlobalGSon
 * instance. A null body gives null, and createParser and parseFakeBody both return null.
 */
package com.baidu.vsfinance.wealthmanager.parser;

import com.baidu.vsfinance.parsers.BaseResponseParser;
import com.baidu.vsfinance.wealthmanager.response.WealthyManagerHomepageResponse;
import com.common.async_http.ResponseParser;
import com.common.json.GlobalGSon;

public class WealthManagerHomepageParser extends BaseResponseParser {
	@Override
	protected Object parseBody(String arg0) {
		WealthyManagerHomepageResponse tmpRes = null;
		if (arg0 != null) {
			tmpRes = GlobalGSon.getInstance().fromJson(arg0,
					WealthyManagerHomepageResponse.class);
		}

		return tmpRes;
	}

	@Override
	protected ResponseParser createParser() {
		return null;
	}

	@Override
	protected Object parseFakeBody(String fakeData) {
		return null;
	}

}
