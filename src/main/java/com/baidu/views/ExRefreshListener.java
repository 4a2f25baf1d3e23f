/*
 * Callbacks from a MyRefreshListViewEx: loaded data, and a request's outcome with status and
 * message.
 */
package com.baidu.views;

public interface ExRefreshListener {

	public void onDataLoaded(MyRefreshListViewEx me, boolean replaceAll,
			Object data);
	
	public void onRequestDone(MyRefreshListViewEx me, boolean refresh, boolean requestSuccess, int code, String reason);
	
}
