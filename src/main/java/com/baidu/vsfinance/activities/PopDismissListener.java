package com.baidu.vsfinance.activities;

import android.view.View;

class PopDismissListener implements View.OnClickListener {
    final FundDetailActivity activity;

    PopDismissListener(FundDetailActivity paramFundDetailActivity) {
        this.activity = paramFundDetailActivity;
    }

    /**
     * Hides the pop dialog only; the fund detail screen stays open.
     */
    public void onClick(View paramView) {
        this.activity.dismissPopDialog();
    }
}
