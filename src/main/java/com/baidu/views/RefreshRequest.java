/*
 * Async HTTP task whose request payload and response parser both come from requestConfig, so
 * requestConfig must be set before the task asks for either; the constructor only stores the cache
 * flag and key.
 */
package com.baidu.views;

import com.baidu.vsfinance.requests.ApiRequest;
import com.common.async_http.AsyncHttpTask;
import com.common.async_http.ResponseParser;

public class RefreshRequest extends AsyncHttpTask {

	public RequestConfig requestConfig;
	public boolean cacheEnabled;
	public String key;

	public RefreshRequest(boolean cacheEnabled, String key) {
		this.cacheEnabled = cacheEnabled;
		this.key = key;
	}

	@Override
	protected ApiRequest createSendData() {
		return requestConfig.sendData;
	}

	@Override
	protected ResponseParser createParser() {
		return requestConfig.parser;
	}

}
