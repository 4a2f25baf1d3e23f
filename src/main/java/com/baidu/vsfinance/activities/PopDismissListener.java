/*
 * Click listener that hides the fund-detail screen's pop dialog and does nothing else, so the
 * activity stays open.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

class PopDismissListener implements View.OnClickListener {
    final FundDetailActivity activity;

    PopDismissListener(FundDetailActivity fundDetailActivity) {
        this.activity = fundDetailActivity;
    }

    public void onClick(View view) {
        this.activity.dismissPopDialog();
    }
}
