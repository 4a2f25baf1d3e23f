/*
 * Completion callback for the recommendation request. It clears recommendRequest on the activity,
 * then hands the result to its refreshListener, so the reference is cleared even when the result
 * is a failure.
 */
package com.baidu.vsfinance.wealth.activities;

import com.common.async_http.HttpResult;
import com.common.async_http.ResponseCallback;

class RecommendProductRequestCallback extends ResponseCallback {
    final RecommendProductActivity activity;

    RecommendProductRequestCallback(RecommendProductActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onRequestComplete(HttpResult httpResult) {
        this.activity.recommendRequest = null;
        this.activity.refreshListener.onResult(httpResult);
    }
}
