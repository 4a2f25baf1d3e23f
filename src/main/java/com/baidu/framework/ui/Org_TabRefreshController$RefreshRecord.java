package com.baidu.framework.ui;

import com.baidu.views.RefreshListView;
import com.baidu.vsfinance.models.PageBean;

import java.util.List;

/**
 * State of one sub-tab page. The status values map to footer codes in updateRefreshListView.
 */
public class Org_TabRefreshController$RefreshRecord {
	public static final int STATUS_IDLE = 0;
	public static final int STATUS_REFRESH = 1;
	public static final int STATUS_LOADNEXT = 2;
	public static final int STATUS_LOADERROR = 3;
	public static final int STATUS_LOADEDONE = 4;

	public List<String> dataList;
	public RefreshListView listView;
	public PageBean page;
	public RefreshAdapter adapter;
	public Org_TabRefreshController$RefreshHttpRequest request;
	public int firstVisiblePos;
	public int startPosY;
	public int status = STATUS_IDLE;
	/**
	 * False makes the next getViewItem start a refresh.
	 */
	public boolean hasRefresh;
}
