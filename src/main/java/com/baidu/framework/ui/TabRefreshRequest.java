/*
 * Runs one page load as an AsyncHttpTask. The controller sets tab, subTab, isLoadNext and element
 * before starting it, and the task then gets its request and parser from element.
 */
package com.baidu.framework.ui;

import com.baidu.vsfinance.requests.ApiRequest;
import com.common.async_http.AsyncHttpTask;
import com.common.async_http.ResponseParser;

public class TabRefreshRequest extends AsyncHttpTask {
	final TabRefreshController controller;
	public TabRefreshRequest(TabRefreshController controller,String sequence){
		this.controller=controller;
		this.seq=sequence;
	}
	public int tab;
	public int subTab;
	public String seq;
	public boolean isLoadNext;
	public NetWorkRequestElement element;
	@Override
	protected ApiRequest createSendData() {
		return element.requestData;
	}
	@Override
	protected ResponseParser createParser() {
		return element.parser;
	}
}
