/*
 * When run, requests the curve for the first page, but only when loadingFlag is set and at least
 * one page view exists; otherwise it does nothing.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

class InitTabRunnable implements Runnable {
    final FundDetailActivity activity;

    InitTabRunnable(FundDetailActivity fundDetailActivity) {
        this.activity = fundDetailActivity;
    }

    public void run() {
        if ((this.activity.loadingFlag) && (this.activity.pageViews != null) && (this.activity.pageViews.size() > 0)) {
            FundDetailActivity.callRequestCurve(this.activity, this.activity.pageViews.get(0), 0);
        }
    }
}
