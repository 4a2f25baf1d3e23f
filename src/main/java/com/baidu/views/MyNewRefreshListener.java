/*
 * Refresh and next-page callbacks for a MyNewRefreshListView, plus queries on whether more pages
 * exist and whether a load is in progress.
 */
package com.baidu.views;

public interface MyNewRefreshListener {
	public void onRefresh(MyNewRefreshListView list);

	public void onLoadNext(MyNewRefreshListView list, boolean isAutoLoad);

	public boolean hasMore(MyNewRefreshListView list);

	public boolean isLoadingNext(MyNewRefreshListView list);

	public boolean isRefreshing(MyNewRefreshListView list);
}
