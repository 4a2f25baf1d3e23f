/*
 * Connects MyRefreshListView gestures to MyAssestListActivity, using the activity's isRefreshing
 * and isLoadingMore flags so that a pull-to-refresh and a next-page load are not started together.
 * A refresh cancels any pending load-more request before calling requestData(false, false).
 * onRefreshFinished starts requestData(true, false) only when no refresh is running.
 * AssestRequestCallback clears the matching flag when the response arrives.
 */
package com.baidu.vsfinance.activities;

import com.baidu.views.MyRefreshListView;
import com.baidu.views.MyRefreshListener;

class AssestListRefreshListener implements MyRefreshListener {
	final MyAssestListActivity activity;
	
	AssestListRefreshListener(MyAssestListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onRefresh(MyRefreshListView refreshView) {
		// 下拉刷新
		if (!activity.isRefreshing) {
			activity.isRefreshing = true;
			refreshView.setFooterStatus(0);
			// The pending next-page request is cancelled and its flag cleared before the refresh
			// request is issued, so activity.assestRequest refers to only one request at a time.
			if (activity.isLoadingMore && activity.assestRequest != null) {
				activity.assestRequest.breakHttpTask();
				activity.assestRequest = null;
				activity.isLoadingMore = false;
			}
			activity.requestData(false, false);
		}
	}
	
	@Override
	public boolean isAtTop(MyRefreshListView refreshView) {
		return false;
	}
	
	@Override
	public boolean isPullUpEnabled(MyRefreshListView refreshView) {
		return activity.isRefreshing;
	}
	
	@Override
	public boolean isPullDownEnabled(MyRefreshListView refreshView) {
		return activity.isLoadingMore;
	}
	
	@Override
	public void onRefreshFinished(MyRefreshListView refreshView, boolean hasMoreData) {
		// 上拉加载下一页数据
		if (!activity.isRefreshing) {
			activity.isLoadingMore = true;
			refreshView.setFooterStatus(1);
			activity.requestData(true, false);
		}
	}

}
