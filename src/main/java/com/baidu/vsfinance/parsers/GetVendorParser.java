/*
 * Deserializes the JSON body into a GetVendorResponse with the shared Gson instance; unlike the
 * other parsers it calls Gson without first checking the text for null.
 */
package com.baidu.vsfinance.parsers;

import com.baidu.vsfinance.response.GetVendorResponse;
import com.common.async_http.ResponseParser;
import com.common.json.GlobalGSon;

public class GetVendorParser extends BaseResponseParser {

	@Override
	protected ResponseParser createParser() {
		return this;
	}

	@Override
	protected Object parseBody(String text) {
		return  GlobalGSon.getInstance().fromJson(text,
				GetVendorResponse.class) ;
	}

	@Override
	protected Object parseFakeBody(String text) {
		return null;
	}

}
