/*
 * On dialog cancel, this breaks BuyMoreActivity's pending make-order request and then its buy
 * request, nulling each field afterwards. The screen is left open for the user to try again.
 */
package com.baidu.vsfinance.activities;

import android.content.DialogInterface;

class BuyMoreCancelTasksListener implements DialogInterface.OnCancelListener {

    private final BuyMoreActivity activity;

    BuyMoreCancelTasksListener(BuyMoreActivity activity) {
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
