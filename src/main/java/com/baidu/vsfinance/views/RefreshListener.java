/*
 * Callbacks that take a RefreshListView: a refresh hook, a state hook with a direction flag, and
 * three boolean queries.
 */
package com.baidu.vsfinance.views;

public interface RefreshListener {
    public void onRefresh(RefreshListView refreshView);

    public void onRefreshState(RefreshListView refreshView, boolean up);

    public boolean canRefresh(RefreshListView refreshView);

    public boolean canLoadMore(RefreshListView refreshView);

    public boolean isLoading(RefreshListView refreshView);
}
