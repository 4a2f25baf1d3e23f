/*
 * An AsyncHttpTask whose request data and response parser both come from the config field; config
 * must be non-null whenever createSendData or createParser runs, since both dereference it.
 */
package com.baidu.views;

import com.baidu.vsfinance.requests.ApiRequest;
import com.common.async_http.AsyncHttpTask;
import com.common.async_http.ResponseParser;

public class PageRequest extends AsyncHttpTask{
	public boolean refresh;
	public String url;
	public RequestConfig2 config;
	public PageRequest(boolean refresh, String url)
	{
		this.refresh = refresh;
		this.url = url;
	}

	@Override
	protected ApiRequest createSendData() {
		return config.sendData;
	}

	@Override
	protected ResponseParser createParser() {
		return config.parser;
	}

}
