/*
 * Handles the HTTP result of a MyRefreshListViewEx page request: responses for older requests are
 * ignored, success updates the page number and feeds the data source and adapter, failure reports
 * the error and switches the footer. Both branches first clear isLoading and idleFlag and end by
 * clearing currentRequest.
 */
package com.baidu.views;

import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;

import com.common.async_http.HttpResult;
import com.common.async_http.ResponseCallback;

class RefreshRequestCallback extends ResponseCallback {

	final MyRefreshListViewEx listView;
	final boolean isRefresh;
	final boolean isLoadMore;

	RefreshRequestCallback(MyRefreshListViewEx view, String key,
			boolean refresh, boolean loadMore) {
		super(key);
		listView = view;
		isRefresh = refresh;
		isLoadMore = loadMore;
	}

	@Override
	public void onRequestComplete(HttpResult result) {
		// Only the response whose sequence equals requestKey joined with the current
		// requestCounter is handled, e.g. key list and counter 4 give list4; any other response
		// changes nothing.
		if (this.getSeq().equals(listView.requestKey + listView.requestCounter)) {
			listView.isLoading = false;
			listView.idleFlag = false;
			if (result.isSuccess() && result.getData() != null) {
				if (isRefresh) {
					if (isLoadMore) {
						// Page bookkeeping: refresh with load-more keeps page 1 at 1 and advances
						// any other page; refresh alone advances; anything else resets to 1.
						if (listView.pageBean.getCurrentPage() != 1) {
							listView.pageBean.setCurrentPage(listView.pageBean
									.getCurrentPage() + 1);
						} else {
							listView.pageBean.setCurrentPage(1);
						}
					} else {
						listView.pageBean.setCurrentPage(listView.pageBean
								.getCurrentPage() + 1);
					}
				} else {
					listView.pageBean.setCurrentPage(1);
				}
				if (listView.dataSource != null) {
					// When load-more left the page at 1, the data source receives false instead of
					// isRefresh.
					if (isLoadMore
							&& listView.pageBean.getCurrentPage() == 1) {
						listView.dataSource
								.onDataLoaded(listView, false,
										result.getData());
					} else {
						listView.dataSource.onDataLoaded(listView, isRefresh,
								result.getData());
					}
				}
				if (listView.dataSource != null) {
					if (isLoadMore
							&& listView.pageBean.getCurrentPage() == 1) {
						listView.dataSource
								.onRequestDone(listView, false, true,
										result.getStatus(), result.getMsg());
					} else {
						listView.dataSource.onRequestDone(listView, isRefresh,
								true, result.getStatus(), result.getMsg());
					}
				}
				listView.onHttpRequestCompleted(result.getData(),
						listView.currentRequest, true);
				// Requires the list's adapter to be a HeaderViewListAdapter wrapping a
				// BaseAdapter, or these casts throw.
				BaseAdapter adapter = (BaseAdapter) ((HeaderViewListAdapter) listView
						.getAdapter()).getWrappedAdapter();
				adapter.notifyDataSetChanged();

				listView.currentRequest = null;
			} else {
				if (listView.dataSource != null) {
					if (isLoadMore
							&& listView.pageBean.getCurrentPage() == 1) {
						listView.dataSource.onRequestDone(listView, false,
								false, result.getStatus(), result.getMsg());
					} else {
						listView.dataSource.onRequestDone(listView, isRefresh,
								false, result.getStatus(), result.getMsg());
						// resetToIdle runs only on this path, so a load-more failure on page 1 or
						// a missing data source skips it.
						listView.resetToIdle();
					}
				}
				// Passes 3, the value both retry click listeners compare the footer tag against
				// before retrying.
				listView.setFooterView(3);
				listView.currentRequest = null;
			}
		}
	}
}
