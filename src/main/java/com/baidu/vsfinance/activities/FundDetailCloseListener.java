/*
 * Close button handler for the fund-detail screen: it hides the pop dialog, then finishes the
 * activity.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

class FundDetailCloseListener implements View.OnClickListener {
    final FundDetailActivity activity;

    FundDetailCloseListener(FundDetailActivity fundDetailActivity) {
        this.activity = fundDetailActivity;
    }

    public void onClick(View view) {
        this.activity.dismissPopDialog();
        this.activity.finish();
    }
}
