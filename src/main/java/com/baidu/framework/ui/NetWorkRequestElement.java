/*
 * Bundles one page request: the API request to send, the parser for its response, a comparator and
 * a class.
 */
package com.baidu.framework.ui;

import com.baidu.vsfinance.requests.ApiRequest;
import com.common.async_http.ResponseParser;

import java.util.Comparator;

public class NetWorkRequestElement {
	public ApiRequest requestData;
	public Comparator comparator;
	public ResponseParser parser;
	@SuppressWarnings("rawtypes")
	public Class classType;
}
