package com.baidu.views;

/**
 * Lets the owner allow or block pull-down, refresh and load-more, and observe refreshes.
 */
public interface RefreshStateListener {
    boolean canLoadMore(MyRefreshListViewEx myRefreshListViewEx);

    boolean canPullDown(MyRefreshListViewEx myRefreshListViewEx);

    boolean canPullRefresh(MyRefreshListViewEx myRefreshListViewEx);

    void onRefresh(MyRefreshListViewEx myRefreshListViewEx);

    void onRefreshAnimated(MyRefreshListViewEx myRefreshListViewEx, boolean z);
}
