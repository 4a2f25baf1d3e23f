/*
 * When the dialog is cancelled, this aborts the make-order and buy requests BuyMoreActivity still
 * holds. It nulls each field so later code finds neither request in flight, and the activity
 * itself stays open.
 */
package com.baidu.vsfinance.activities;

import android.content.DialogInterface;

class BuyMoreCancelRequestsListener implements DialogInterface.OnCancelListener {

    private final BuyMoreActivity activity;

    BuyMoreCancelRequestsListener(BuyMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface arg0) {
        if (activity.makeOrderRequest != null) {
            activity.makeOrderRequest.breakHttpTask();
            activity.makeOrderRequest = null;
        }

        if (activity.buyRequest != null) {
            activity.buyRequest.breakHttpTask();
            activity.buyRequest = null;
        }
    }

}
