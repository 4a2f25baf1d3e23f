/*
 * Completion callback for MyNewAssetActivity's value-list request, tagged with a sequence string.
 * Only the reply whose sequence equals the activity's current requestCount ends the refresh and is
 * passed to refreshListener.
 */
package com.baidu.vsfinance.activities;

import com.common.async_http.HttpResult;
import com.common.async_http.ResponseCallback;

class SeqRequestCallback extends ResponseCallback {

    final MyNewAssetActivity activity;

    final boolean showLoading;

    SeqRequestCallback(MyNewAssetActivity activity, String seq, boolean showLoading) {
        super(seq);

        this.activity = activity;

        this.showLoading = showLoading;
    }

    @Override
    public void onRequestComplete(HttpResult result) {
        // Cleared for every reply, stale or not.
        activity.valueListRequest = null;
        // 只处理最近一次请求的结果
        if (getSeq().equals(activity.requestCount + "")) {
            if (showLoading) {
                activity.refreshScrollView.onRefreshComplete();
            }
            // A scroll view in state 2 is completed here even when showLoading is false.
            if (activity.refreshScrollView.getState() == 2) {
                activity.refreshScrollView.onRefreshComplete();
            }
            activity.refreshListener.onResult(result);
        }

    }

}
