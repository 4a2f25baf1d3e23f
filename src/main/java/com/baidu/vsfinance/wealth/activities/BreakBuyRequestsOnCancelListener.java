/*
 * When its dialog is cancelled, stops whichever of the buy activity's order and pay requests is
 * still running and nulls each field, so the activity no longer tracks them.
 */
package com.baidu.vsfinance.wealth.activities;

import android.content.DialogInterface;

class BreakBuyRequestsOnCancelListener implements DialogInterface.OnCancelListener {
    final WealthBuyActivity activity;

    BreakBuyRequestsOnCancelListener(WealthBuyActivity act) {
        this.activity = act;
    }

    public void onCancel(DialogInterface dialog) {
        if (activity.makeOrderRequest != null) {
            activity.makeOrderRequest.breakHttpTask();
            activity.makeOrderRequest = null;
        }

        if (activity.payRequest != null) {
            activity.payRequest.breakHttpTask();
            activity.payRequest = null;
        }
    }
}
