/*
 * Builds the request config for a given list, page number and page size.
 */
package com.baidu.views;

public interface RequestConfigProvider {
	RequestConfig2 getRequestConfig(RefreshListViewEx list, int page,
			int pageSize);
}
