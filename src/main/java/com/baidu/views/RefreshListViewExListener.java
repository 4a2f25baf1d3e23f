/*
 * Owner hooks for RefreshListViewEx: whether pulling down or up is allowed, refresh start and
 * finish, and whether the list is at its top.
 */
package com.baidu.views;

public interface RefreshListViewExListener {
	
	public boolean isPullDownEnabled(RefreshListViewEx listView);

	public void onRefresh(RefreshListViewEx listView);
	
	public boolean isPullUpEnabled(RefreshListViewEx listView);

	public void onRefreshFinished(RefreshListViewEx listView, boolean isRefresh);
	
	/**  是否处于listView可视的顶部  ***/
	public boolean isAtTop(RefreshListViewEx listView);
}
