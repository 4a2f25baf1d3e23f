/*
 * Callbacks through which a refreshing list view reports a load's data and final outcome.
 */
package com.baidu.views;

public interface LoadResultListener {
    void onLoadComplete(MyNewRefreshListViewEx myNewRefreshListViewEx, boolean z, boolean z2, int i, String str);

    void onLoadSuccess(MyNewRefreshListViewEx myNewRefreshListViewEx, boolean z, Object obj);
}
