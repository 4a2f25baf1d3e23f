/*
 * A mutable holder that pairs the request data to send with the parser for its response.
 */
package com.baidu.views;

import com.baidu.vsfinance.requests.ApiRequest;
import com.common.async_http.ResponseParser;

public class RequestConfig2 {
	public ResponseParser parser;
	public ApiRequest sendData;
}
