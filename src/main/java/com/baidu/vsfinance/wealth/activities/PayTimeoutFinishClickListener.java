/*
 * Button handler for PayRequestCallback's status-6000 dialog: dismisses the pop dialog, then the
 * pay dialog if it is showing, and finishes the buy activity.
 */
package com.baidu.vsfinance.wealth.activities;

import android.view.View;

class PayTimeoutFinishClickListener implements View.OnClickListener {
    final PayRequestCallback payCallback;

    PayTimeoutFinishClickListener(PayRequestCallback callback) {
        this.payCallback = callback;
    }

    public void onClick(View v) {
        this.payCallback.activity.dismissPopDialog();
        if (this.payCallback.activity.payDialog != null && this.payCallback.activity.payDialog.isShowing()) {
            this.payCallback.activity.payDialog.dismiss();
            // A pay dialog that is not showing stays referenced.
            this.payCallback.activity.payDialog = null;
        }
        this.payCallback.activity.finish();
    }
}
