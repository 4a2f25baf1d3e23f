/*
 * Pairs a request payload with its parser; RefreshRequest returns both unchanged.
 */
package com.baidu.views;

import com.baidu.vsfinance.requests.ApiRequest;
import com.common.async_http.ResponseParser;

public class RequestConfig {

	public ApiRequest sendData;
	public ResponseParser parser;
	
}
