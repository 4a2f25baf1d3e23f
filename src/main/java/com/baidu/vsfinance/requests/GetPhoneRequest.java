package com.baidu.vsfinance.requests;

import com.baidu.vsfinance.parsers.BaseResponseParser;
import com.baidu.vsfinance.response.PhoneResponse;
import com.common.async_http.AsyncHttpTask;
import com.common.async_http.ResponseParser;
import com.common.json.GlobalGSon;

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
		return new PhoneParser();
	}

	public static class PhoneParser extends BaseResponseParser {

		@Override
		protected Object parseBody(String body) {
			return body != null ? GlobalGSon.getInstance().fromJson(body, PhoneResponse.class) : null;
		}

		@Override
		protected Object parseFakeBody(String body) {
			return null;
		}

		@Override
		protected ResponseParser createParser() {
			return this;
		}
	}
}
