package com.baidu.framework.ui;

import com.baidu.vsfinance.requests.ApiRequest;
import com.common.async_http.AsyncHttpTask;
import com.common.async_http.ResponseParser;

/**
 * Request data and parser come from element, which must be set before the task builds them.
 */
public class Org_TabRefreshController$TabRefreshRequest<T, V>	extends AsyncHttpTask {
	public int tab;
	public int subTab;
	public Org_TabRefreshController$NetWorkRequestElement<T,V> element;
	public boolean isLoadNext;
	@Override
	protected ApiRequest createSendData() {
		return element.requestData;
	}
	@Override
	protected ResponseParser createParser() {
		return element.parser;
	}
	
}
