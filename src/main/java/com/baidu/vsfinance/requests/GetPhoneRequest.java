package com.baidu.vsfinance.requests;

import com.baidu.vsfinance.parsers.GsonBodyParser;
import com.baidu.vsfinance.response.PhoneResponse;
import com.common.async_http.AsyncHttpTask;
import com.common.async_http.ResponseParser;

/**
 * Fetches the signed-in user's account (phone, name, ID number, whether it is open) by GET.
 */
public class GetPhoneRequest extends AsyncHttpTask {

	private String vendorId;

	public GetPhoneRequest(String vendorId) {
		this.vendorId = vendorId;
	}

	@Override
	protected ApiRequest createSendData() {
		ApiRequest sendData = new ApiRequest(ApiRequest.primaryTradeUrl + ApiRequest.accountInfoPath);
		sendData.putQueryParam("vendor_id", vendorId);
		return sendData;
	}

	@Override
	protected ResponseParser createParser() {
		return new GsonBodyParser(PhoneResponse.class);
	}
}
