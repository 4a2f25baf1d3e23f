/*
 * Close button handler for the purchase screen. It hides the pop dialog, dismisses and drops the
 * password dialog if it is showing, then finishes the activity.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

class FundBuyCloseListener implements View.OnClickListener {
    final FundBuyActivity activity;

    FundBuyCloseListener(FundBuyActivity fundBuyActivity) {
        this.activity = fundBuyActivity;
    }

    public void onClick(View view) {
        this.activity.dismissPopDialog();
        if ((this.activity.passwordDialog != null) && (this.activity.passwordDialog.isShowing())) {
            this.activity.passwordDialog.dismiss();
            this.activity.passwordDialog = null;
        }
        this.activity.finish();
    }
}
