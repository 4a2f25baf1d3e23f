package com.baidu.vsfinance.activities;

import android.view.View;

class FundBuyCloseListener implements View.OnClickListener {
    final FundBuyActivity activity;

    FundBuyCloseListener(FundBuyActivity paramFundBuyActivity) {
        this.activity = paramFundBuyActivity;
    }

    public void onClick(View paramView) {
        this.activity.dismissPopDialog();
        // If popDialog is still showing after dismissPopDialog, dismiss it directly and drop the
        // reference before finishing.
        if ((this.activity.popDialog != null) && (this.activity.popDialog.isShowing())) {
            this.activity.popDialog.dismiss();
            this.activity.popDialog = null;
        }
        this.activity.finish();
    }
}
