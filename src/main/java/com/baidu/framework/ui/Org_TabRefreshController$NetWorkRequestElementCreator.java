package com.baidu.framework.ui;

import com.baidu.vsfinance.models.PageBean;

/**
 * Supplies the request element for a tab, sub-tab and page.
 */
public interface Org_TabRefreshController$NetWorkRequestElementCreator {
	public Org_TabRefreshController$NetWorkRequestElement NetWorkRequestElementCreator(int tab, int subTab, PageBean page);
}
