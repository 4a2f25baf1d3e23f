package com.baidu.vsfinance.requests;

import com.baidu.vsfinance.parsers.GsonBodyParser;
import com.baidu.vsfinance.response.AgreementResponse;
import com.common.async_http.AsyncHttpTask;
import com.common.async_http.ResponseParser;

/**
 * 按类型获取用户协议的正文。
 */
public class GetAgreementRequest extends AsyncHttpTask {
	private int type;

	public GetAgreementRequest(int type) {
		this.type = type;
	}

	@Override
	protected ApiRequest createSendData() {
		ApiRequest request = new ApiRequest(ApiRequest.primaryTradeUrl + ApiRequest.getAgreementPath);
		request.setGetRequest(true);
		request.putQueryParam("type", String.valueOf(type));
		return request;
	}

	@Override
	protected ResponseParser createParser() {
		return new GsonBodyParser(AgreementResponse.class);
	}
}
