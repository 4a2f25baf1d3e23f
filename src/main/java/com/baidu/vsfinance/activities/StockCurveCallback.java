/*
 * Handles the curve response for one ViewPager page of StockDetailActivity, fixed by the page view
 * and position given at construction. A valid StockCurveResponse goes to onPageLoaded. On failure
 * the callback hides the page's loading spinner, shows retry text and attaches a
 * StockCurveRetryClickListener that reuses this callback's view and position.
 */
package com.baidu.vsfinance.activities;

import android.view.View;
import android.widget.TextView;

import com.baidu.vsfinance.R;
import com.baidu.vsfinance.response.StockCurveResponse;
import com.common.async_http.HttpResult;
import com.common.async_http.ResponseCallback;

class StockCurveCallback extends ResponseCallback {
    final StockDetailActivity activity;
    final View view;
    final int position;

    StockCurveCallback(StockDetailActivity activity, View pageView, int i) {
        this.activity = activity;
        view = pageView;
        position = i;
    }

    @Override
    public void onRequestComplete(HttpResult result) {
        // The activity tracks a single periodCurveRequest, which is cleared here for every
        // outcome.
        activity.periodCurveRequest = null;
        if (result.isSuccess() && result.getData() != null && (result.getData() instanceof StockCurveResponse)) {
            StockCurveResponse response = (StockCurveResponse) result.getData();
            activity.onPageLoaded(view, position, response);
        } else if (view != null) {
            view.findViewById(R.id.loading_progress).setVisibility(View.GONE);
            ((TextView) view.findViewById(R.id.loading)).setText("加载失败，请点击重试");
            ((TextView) view.findViewById(R.id.loading)).setOnClickListener(new StockCurveRetryClickListener(StockCurveCallback.this));
        }
    }
}
