package com.baidu.vsfinance.requests;

import com.baidu.vsfinance.parsers.GsonBodyParser;
import com.baidu.vsfinance.response.CheckCodeResponse;
import com.common.async_http.AsyncHttpTask;
import com.common.async_http.ResponseParser;

/**
 * Checks the SMS code sent to a mobile by POST. A null mobile is left out, and the server checks
 * the code last sent to the signed-in user.
 */
public class CheckCodeRequest extends AsyncHttpTask {

	private String mobile;
	private String checkCode;

	public CheckCodeRequest(String mobile, String checkCode) {
		this.mobile = mobile;
		this.checkCode = checkCode;
	}

	@Override
	protected ApiRequest createSendData() {
		ApiRequest sendData = new ApiRequest(ApiRequest.primaryTradeUrl + ApiRequest.checkCodePath);
		sendData.putFormParam("mobile", mobile);
		sendData.putFormParam("check_code", checkCode);
		sendData.setGetRequest(false);
		return sendData;
	}

	@Override
	protected ResponseParser createParser() {
		return new GsonBodyParser(CheckCodeResponse.class);
	}
}
