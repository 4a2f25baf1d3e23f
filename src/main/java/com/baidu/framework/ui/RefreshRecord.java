/*
 * Holds the state TabRefreshController keeps for one sub-tab position: its load status (one of the
 * five STATUS constants), saved scroll position, whether it has been shown since the last reset,
 * and its list view, request, adapter and page.
 */
package com.baidu.framework.ui;

import com.baidu.views.RefreshListView;
import com.baidu.vsfinance.models.PageBean;

public class RefreshRecord{
	final TabRefreshController controller;
	public static final int STATUS_IDLE=0,STATUS_REFRESH=1,STATUS_LOADNEXT=2,STATUS_LOADERROR=3,STATUS_LOADEDONE=4;
	public int status=STATUS_IDLE;
	public int firstVisiblePos;
	public int startPosY;
	public boolean hasRefresh;
	public RefreshListView listView;
	public RefreshHttpRequest request;
	public RefreshAdapter adapter;
	public PageBean page;
	public RefreshRecord(TabRefreshController controller){
		this.controller=controller;
	}
}
