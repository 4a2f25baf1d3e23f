/*
 * Pairs a request payload with the parser for its response.
 */
package com.baidu.views;

import com.baidu.vsfinance.requests.ApiRequest;
import com.common.async_http.ResponseParser;

public class RequestConfig3 {
    public ResponseParser parser;
    public ApiRequest sendData;
}
