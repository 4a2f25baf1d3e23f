package com.baidu.vsfinance.requests;

import com.baidu.vsfinance.parsers.BaseResponseParser;
import com.baidu.vsfinance.response.CheckCodeResponse;
import com.common.async_http.AsyncHttpTask;
import com.common.async_http.ResponseParser;
import com.common.json.GlobalGSon;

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
		return new CheckCodeParser();
	}

	public static class CheckCodeParser extends BaseResponseParser {

		@Override
		protected Object parseBody(String body) {
			return body != null ? GlobalGSon.getInstance().fromJson(body, CheckCodeResponse.class) : null;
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
