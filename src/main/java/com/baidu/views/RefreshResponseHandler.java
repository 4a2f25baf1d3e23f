/*
 * Handles the reply to a list view's page request. A stale reply is dropped. A failure notifies
 * the page source and shows footer state 3. A success advances the page counter, hands the data to
 * the page source and refreshes the wrapped adapter. Both paths clear the busy flags and null out
 * httpTask. With resetOnFirstPage at page 1, the callbacks report the load as a refresh, not a
 * load-more.
 */
package com.baidu.views;

import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;

import com.common.async_http.HttpResult;
import com.common.async_http.ResponseCallback;

class RefreshResponseHandler extends ResponseCallback {
    final MyNewRefreshListViewEx listView;
    final boolean isLoadMore;
    final boolean resetOnFirstPage;

    RefreshResponseHandler(MyNewRefreshListViewEx myNewRefreshListViewEx, String str, boolean z, boolean z2) {
        super(str);
        this.listView = myNewRefreshListViewEx;
        this.isLoadMore = z;
        this.resetOnFirstPage = z2;
    }

    @Override // com.common.async_http.ResponseCallback
    public void onRequestComplete(HttpResult httpResult) {
        // Ignore responses that belong to an outdated request
        if (getSeq().equals(this.listView.cacheKey + this.listView.requestSeq)) {
            this.listView.footerLoading = false;
            this.listView.refreshBusy = false;
            // A null data body counts as a failure even when the request itself succeeded.
            if (!httpResult.isSuccess() || httpResult.getData() == null) {
                if (this.listView.pageSource != null) {
                    // When resetOnFirstPage is set and the current page is 1, a failure is
                    // reported as a plain refresh and the failure footer alone is shown.
                    if (!this.resetOnFirstPage || this.listView.pageBean.getCurrentPage() != 1) {
                        this.listView.pageSource.onLoadComplete(this.listView, this.isLoadMore, false, httpResult.getStatus(), httpResult.getMsg());
                        this.listView.onHttpCompleted(null, this.listView.httpTask, false);
                    } else {
                        this.listView.pageSource.onLoadComplete(this.listView, false, false, httpResult.getStatus(), httpResult.getMsg());
                    }
                }
                // The footer moves to state 3 on every failure, whether or not a page source is
                // set.
                this.listView.setFooterView(3);
                this.listView.httpTask = null;
                return;
            }
            // A refresh sets page 1, and a load-more adds one, except with resetOnFirstPage at
            // page 1, where it stays 1. Example: a load-more at page 3 gives 4.
            if (this.isLoadMore) {
                if (this.resetOnFirstPage) {
                    if (this.listView.pageBean.getCurrentPage() != 1) {
                        this.listView.pageBean.setCurrentPage(this.listView.pageBean.getCurrentPage() + 1);
                    } else {
                        this.listView.pageBean.setCurrentPage(1);
                    }
                } else {
                    this.listView.pageBean.setCurrentPage(this.listView.pageBean.getCurrentPage() + 1);
                }
            } else {
                this.listView.pageBean.setCurrentPage(1);
            }
            if (this.listView.pageSource != null) {
                if (this.resetOnFirstPage && this.listView.pageBean.getCurrentPage() == 1) {
                    this.listView.pageSource.onLoadSuccess(this.listView, false, httpResult.getData());
                } else {
                    this.listView.pageSource.onLoadSuccess(this.listView, this.isLoadMore, httpResult.getData());
                }
            }
            if (this.listView.pageSource != null) {
                if (this.resetOnFirstPage && this.listView.pageBean.getCurrentPage() == 1) {
                    this.listView.pageSource.onLoadComplete(this.listView, false, true, httpResult.getStatus(), httpResult.getMsg());
                } else {
                    this.listView.pageSource.onLoadComplete(this.listView, this.isLoadMore, true, httpResult.getStatus(), httpResult.getMsg());
                }
            }
            // The data reaches onHttpCompleted before the adapter redraws; getAdapter must be a
            // HeaderViewListAdapter wrapping a BaseAdapter, or the casts throw.
            this.listView.onHttpCompleted(httpResult.getData(), this.listView.httpTask, true);
            ((BaseAdapter) ((HeaderViewListAdapter) this.listView.getAdapter()).getWrappedAdapter()).notifyDataSetChanged();
            this.listView.httpTask = null;
        }
    }
}
