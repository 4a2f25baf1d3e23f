/*
 * Stops any order or payment HTTP task still running when a dialog is cancelled, and nulls each
 * field so no request appears pending.
 */
package com.baidu.vsfinance.wealth.activities;

import android.content.DialogInterface;

class OrderCancelListener implements DialogInterface.OnCancelListener {

    final WealthBuyMoreActivity activity;

    OrderCancelListener(WealthBuyMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (activity.makeOrderRequest != null) {
            activity.makeOrderRequest.breakHttpTask();
            activity.makeOrderRequest = null;
        }
        // The payment request is checked separately from the order request, so both are stopped if
        // both exist.
        if (activity.payRequest != null) {
            activity.payRequest.breakHttpTask();
            activity.payRequest = null;
        }
    }
}
