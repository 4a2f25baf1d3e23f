package com.baidu.vsfinance.requests;

import com.baidu.vsfinance.parsers.GsonBodyParser;
import com.common.async_http.AsyncHttpTask;
import com.common.async_http.ResponseParser;

/**
 * 登录后询问服务器是否有面向该用户的活动。
 */
public class HowActivityRequest extends AsyncHttpTask {

	@Override
	protected ApiRequest createSendData() {
		ApiRequest request = new ApiRequest(ApiRequest.primaryTradeUrl + ApiRequest.userActivityPath);
		request.setGetRequest(true);
		return request;
	}

	@Override
	protected ResponseParser createParser() {
		return new GsonBodyParser(HowActivityResponse.class);
	}

	/**
	 * result为"1"表示有活动，弹框显示title、message和按钮文字btn_text。
	 */
	public static class HowActivityResponse {
		private String result;
		private String title;
		private String message;
		private String btn_text;

		public String getResult() {
			return result;
		}

		public String getTitle() {
			return title;
		}

		public String getMessage() {
			return message;
		}

		public String getBtn_text() {
			return btn_text;
		}
	}
}
