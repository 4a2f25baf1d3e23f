/*
 * Deserializes the JSON body into a VendorBankListResponse through the shared Gson instance, null
 * for null text; fake parsing returns null and createParser returns this parser.
 */
package com.baidu.vsfinance.parsers;

import com.baidu.vsfinance.response.VendorBankListResponse;
import com.common.async_http.ResponseParser;
import com.common.json.GlobalGSon;

public class VendorBankListParser extends BaseResponseParser {

	@Override
	protected ResponseParser createParser() {
		return this;
	}

	@Override
	protected Object parseBody(String text) {
		return text != null ? GlobalGSon.getInstance().fromJson(text,
				VendorBankListResponse.class) : null;
	}

	@Override
	protected Object parseFakeBody(String text) {
		return null;
	}

}
