/*
 * Completion callback for the detail request. It clears detailRequest and sets curveLoading so
 * curve pages can start loading when they become primary, then forwards the result to
 * refreshListener.
 */
package com.baidu.vsfinance.wealth.activities;

import com.common.async_http.HttpResult;
import com.common.async_http.ResponseCallback;

class WealthProductDetailRequestCallback extends ResponseCallback {
    final WealthProductDetailActivity activity;

    WealthProductDetailRequestCallback(WealthProductDetailActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onRequestComplete(HttpResult httpResult) {
        this.activity.detailRequest = null;
        this.activity.curveLoading = true;
        this.activity.refreshListener.onResult(httpResult);
    }
}
