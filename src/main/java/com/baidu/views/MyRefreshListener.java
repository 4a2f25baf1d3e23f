/*
 * Owner hooks for MyRefreshListView: whether pulling down or up is allowed, refresh start and
 * finish, and whether the list is at its top.
 */
package com.baidu.views;

public interface MyRefreshListener {
	
	public boolean isPullDownEnabled(MyRefreshListView listView);

	public void onRefresh(MyRefreshListView listView);
	
	public boolean isPullUpEnabled(MyRefreshListView listView);

	public void onRefreshFinished(MyRefreshListView listView, boolean isRefresh);
	
	/**  是否处于listView可视的顶部  ***/
	public boolean isAtTop(MyRefreshListView listView);
}
