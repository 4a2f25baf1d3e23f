/*
 * Button handler that closes the pop dialog, dismisses the payment dialog if it is still showing,
 * and then finishes the activity.
 */
package com.baidu.vsfinance.wealth.activities;

import android.view.View;

class BuyMoreDialogFinishListener implements View.OnClickListener {

    final WealthBuyMoreActivity activity;

    BuyMoreDialogFinishListener(WealthBuyMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dismissPopDialog();
        // The payment dialog is set to null after dismissal, so later checks treat it as gone.
        if (activity.payDialog != null && activity.payDialog.isShowing()) {
            activity.payDialog.dismiss();
            activity.payDialog = null;
        }
        activity.finish();
    }
}
