package com.baidu.framework.ui;

import com.baidu.vsfinance.requests.ApiRequest;
import com.common.async_http.ResponseParser;

import java.util.Comparator;

/**
 * Bundles the request data, parser, result type and ordering for one load.
 */
public class Org_TabRefreshController$NetWorkRequestElement<T,V> {
	public ApiRequest requestData;
	public ResponseParser parser;
	public Class<T> classType;
	public Comparator<V> comparator;
}
