package com.baidu.framework.ui;

import com.baidu.vsfinance.models.PageBean;
import com.common.async_http.AsyncTaskEx;

/**
 * Builds the async task loading one page of a tab and sub-tab.
 */
public interface Org_TabRefreshController$HttpRequestCreator {
	public AsyncTaskEx createRequester(int tab, int subTab, PageBean page);
}
