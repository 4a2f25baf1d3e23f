/*
 * Stops any order or payment HTTP task still running when a dialog is cancelled, and clears each
 * field so the activity sees no request in flight.
 */
package com.baidu.vsfinance.wealth.activities;

import android.content.DialogInterface;

class BuyMoreCancelListener implements DialogInterface.OnCancelListener {

    final WealthBuyMoreActivity activity;

    BuyMoreCancelListener(WealthBuyMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Each request is checked on its own, so cancelling works whether none, one or both were
        // started.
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
