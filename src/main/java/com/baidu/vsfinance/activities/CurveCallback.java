/*
 * Receives curve data for one pager page of FundDetailActivity and either draws it or turns the
 * page title into a retry button. On success, the curve is applied to the page view at index and
 * the hover panel shows the latest value and rate. While hasShownGuide is false, a full-width
 * guide dialog is shown over the curve pager and the flag is saved to preferences. Whatever the
 * outcome, a completion for tab 0 on an activity with an estimate tab can start a 30-second
 * delayed refresh.
 */
package com.baidu.vsfinance.activities;

import android.view.View;
import android.widget.TextView;

import com.baidu.vsfinance.R;
import com.baidu.vsfinance.AppRuntime;
import com.baidu.vsfinance.requests.GetCurveRequest;
import com.baidu.vsfinance.views.FullWidthDialog;
import com.common.async_http.HttpResult;
import com.common.async_http.ResponseCallback;
import com.common.prefs.PreferenceHelper;

class CurveCallback extends ResponseCallback {
    final FundDetailActivity activity;
    final int index;
    final View view;

    CurveCallback(FundDetailActivity fundDetailActivity, View view, int index) {
        this.activity = fundDetailActivity;
        this.view = view;
        this.index = index;
    }

    @Override
    public void onRequestComplete(HttpResult result) {
        this.activity.curveRequest = null;
        if ((result.isSuccess()) && (result.getData() != null) && ((result.getData() instanceof GetCurveRequest.CurveResponse))) {
            GetCurveRequest.CurveResponse curveResponse = (GetCurveRequest.CurveResponse) result.getData();
            FundDetailActivity.callApplyCurveResponse(activity, this.view, this.index, curveResponse);
            FundDetailActivity.callShowHoverValue(this.activity, curveResponse.getLastValue(), curveResponse.getLastZdRate());
            // The dialog gets the pager's height and a top of the pager's top plus the title bar
            // height; for example, a pager at top 200 under a 48-pixel title bar gives 248.
            if (this.activity.hasShownGuide == false) {
                this.activity.hasShownGuide = true;
                PreferenceHelper.getInstance().putBoolean("hasShowZSTGuide", true);
                int h = activity.curvePager.getHeight();
                int top = activity.curvePager.getTop() + activity.getTitleBarHeight();
                FullWidthDialog fullWidthDialog = new FullWidthDialog(activity, h, top);
                fullWidthDialog.show();
            }
            if (!this.activity.hasShownGuide) {
                this.activity.hasShownGuide = true;
                PreferenceHelper.getInstance().putBoolean("hasShowZSTGuide", true);
                int h = activity.curvePager.getHeight();
                int top = activity.curvePager.getTop() + activity.getTitleBarHeight();
                FullWidthDialog fullWidthDialog = new FullWidthDialog(activity, h, top);
                fullWidthDialog.show();
            }
        } else if (this.view != null) {
            this.view.findViewById(R.id.pro).setVisibility(View.GONE);
            ((TextView) this.view.findViewById(R.id.title)).setText("加载失败，请点击重试");
            ((TextView) this.view.findViewById(R.id.title)).setOnClickListener(new CurveRetryClickListener(this));
        }
        // schedule the periodic refresh once, for the first tab only
        if ((!this.activity.pendingRetry) && (this.activity.hasEstimateTab) && (this.index == 0)) {
            // pendingRetry is set right after posting, so later completions do not stack more
            // refresh posts.
            AppRuntime.mainHandler.postDelayed(this.activity.refreshRunnable, 30000L);
            this.activity.pendingRetry = true;
        }
    }
}
