/*
 * Completion callback for one curve page's request, created with the page view and its position.
 * On failure it clears the page holder's loaded flag, hides the progress bar, and turns the curve
 * text into a retry link. On success it hands the CurveResponse to onCurveLoaded.
 */
package com.baidu.vsfinance.wealth.activities;

import android.view.View;
import android.widget.TextView;

import com.baidu.vsfinance.R;
import com.baidu.vsfinance.requests.GetCurveRequest.CurveResponse;
import com.common.async_http.HttpResult;
import com.common.async_http.ResponseCallback;

class WealthProductCurveRequestCallback extends ResponseCallback {
    final WealthProductDetailActivity activity;
    final int position;
    final View curveView;

    WealthProductCurveRequestCallback(WealthProductDetailActivity activity2, View view, int i) {
        this.activity = activity2;
        this.curveView = view;
        this.position = i;
    }

    @Override
    public void onRequestComplete(HttpResult httpResult) {
        // The activity's curveRequest reference is cleared first, on every outcome.
        this.activity.curveRequest = null;
        if (!httpResult.isSuccess() || httpResult.getData() == null || !(httpResult.getData() instanceof CurveResponse)) {
            ((WealthProductCurveHolder) this.curveView.getTag()).loaded = false;
            if (this.curveView != null) {
                this.curveView.findViewById(R.id.progressbar).setVisibility(View.GONE);
                ((TextView) this.curveView.findViewById(R.id.curve_text)).setText("加载失败，请点击重试");
                ((TextView) this.curveView.findViewById(R.id.curve_text)).setOnClickListener(new WealthProductCurveRetryListener(this));
            }
            return;
        }
        this.activity.onCurveLoaded(this.curveView, this.position, (CurveResponse) httpResult.getData());
    }
}
