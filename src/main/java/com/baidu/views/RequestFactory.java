/*
 * Builds the request payload and parser for one page from page number and size.
 */
package com.baidu.views;

public interface RequestFactory {
	
	public RequestConfig createRequest(MyRefreshListViewEx e, int currentPage, int pageSize);
}
