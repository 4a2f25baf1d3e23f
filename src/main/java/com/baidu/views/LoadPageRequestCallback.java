/*
 * Handles the HTTP response for one page request of a RefreshListViewEx and acts only if its seq
 * equals the owner's cacheKey plus requestId, so a response that no longer matches is ignored. On
 * success it advances or resets the page number, passes the data and status to the owner's
 * dataSource, notifies the owner and refreshes the wrapped adapter. On failure it reports the
 * status, notifies the owner with null data and sets the footer to 3.
 */
package com.baidu.views;

import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;

import com.common.async_http.HttpResult;
import com.common.async_http.ResponseCallback;

class LoadPageRequestCallback extends ResponseCallback {
	final RefreshListViewEx owner;
	final boolean appendMode;
	final boolean resetOnFirst;

	LoadPageRequestCallback(RefreshListViewEx owner, String seq,
			boolean appendMode, boolean resetOnFirst) {
		super(seq);
		this.owner = owner;
		this.appendMode = appendMode;
		this.resetOnFirst = resetOnFirst;
	}

	public void onRequestComplete(HttpResult result) {
		// The owner's loading flags are cleared only for a matching response; a non-matching one
		// leaves them set.
		if (getSeq().equals(owner.cacheKey + owner.requestId)) {
			owner.loading = false;
			owner.loadingMore = false;
			if (result.isSuccess() && result.getData() != null) {
				// 修改页号
				if (appendMode) {
					// 重置模式下停留在第一页时页号保持为1
					if (resetOnFirst) {
						// When appendMode and resetOnFirst are both set, a current page of 1 stays
						// 1 and any other page is incremented, for example 3 becomes 4.
						if (owner.pageBean.getCurrentPage() != 1) {
							owner.pageBean.setCurrentPage(owner.pageBean
									.getCurrentPage() + 1);
						} else {
							owner.pageBean.setCurrentPage(1);
						}
					} else {
						owner.pageBean.setCurrentPage(owner.pageBean
								.getCurrentPage() + 1);
					}
				} else {
					owner.pageBean.setCurrentPage(1);
				}
				// The resetOnFirst checks read the page number that was just updated above, so
				// they must stay after the page update.
				if (owner.dataSource != null) {
					// 重置模式下的第一页按非追加处理
					if (resetOnFirst && owner.pageBean.getCurrentPage() == 1) {
						owner.dataSource.onResult(owner, false, result.getData());
					} else {
						owner.dataSource.onResult(owner, appendMode, result.getData());
					}

				}
				if (owner.dataSource != null) {
					// 重置模式下的第一页按非追加处理
					if (resetOnFirst && owner.pageBean.getCurrentPage() == 1) {
						owner.dataSource.onStatusResult(owner, false, true,
								result.getStatus(), result.getMsg());
					} else {
						owner.dataSource.onStatusResult(owner, appendMode, true,
								result.getStatus(), result.getMsg());
					}

				}
				owner.onHttpRequestCompleted(result.getData(),
						owner.request, true);
				// Assumes the list's adapter is a HeaderViewListAdapter wrapping a BaseAdapter;
				// any other adapter makes these casts throw ClassCastException.
				BaseAdapter adapter = (BaseAdapter) ((HeaderViewListAdapter) owner
						.getAdapter()).getWrappedAdapter();
				adapter.notifyDataSetChanged();
				owner.request = null;
			} else {
				if (owner.dataSource != null) {
					// 重置模式下的第一页按非追加处理
					if (resetOnFirst && owner.pageBean.getCurrentPage() == 1) {
						owner.dataSource.onStatusResult(owner, false, false,
								result.getStatus(), result.getMsg());
					} else {
						owner.dataSource.onStatusResult(owner, appendMode, false,
								result.getStatus(), result.getMsg());
					}

				}
				// As on success, the owner closes the header and shows the failure.
				owner.onHttpRequestCompleted(null, owner.request, false);
				owner.setFooterView(3);
				owner.request = null;
			}
		}
	}
}
