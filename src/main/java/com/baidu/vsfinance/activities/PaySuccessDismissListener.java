/*
 * When the payment-success dialog is dismissed, a pending dialogRequest is stopped with
 * breakHttpTask and the field is nulled.
 */
package com.baidu.vsfinance.activities;

import android.content.DialogInterface;

class PaySuccessDismissListener implements DialogInterface.OnDismissListener {

    final PaySuccessActivity activity;

    PaySuccessDismissListener(PaySuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

        if (activity.dialogRequest != null) {
            activity.dialogRequest.breakHttpTask();
            // Nulling the field makes a later dismissal skip the stop, and lets the callback's own
            // null check stay consistent.
            activity.dialogRequest = null;
        }
    }
}
