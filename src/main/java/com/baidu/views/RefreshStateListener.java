/*
 * Lets a refresh list view ask whether more data exists or a load is running, and trigger
 * refreshes and load-more requests.
 */
package com.baidu.views;

public interface RefreshStateListener {
    boolean hasMore(MyRefreshListViewEx myRefreshListViewEx);

    boolean isIdle(MyRefreshListViewEx myRefreshListViewEx);

    boolean isLoading(MyRefreshListViewEx myRefreshListViewEx);

    void onRefresh(MyRefreshListViewEx myRefreshListViewEx);

    void onLoadMore(MyRefreshListViewEx myRefreshListViewEx, boolean z);
}
