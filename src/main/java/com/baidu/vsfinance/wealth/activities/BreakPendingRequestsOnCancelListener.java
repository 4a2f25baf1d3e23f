/*
 * On dialog cancel, breaks the HTTP task of a pending makeOrderRequest and of a pending payRequest
 * on the buy activity, checking each for null first, then clears that field.
 */
package com.baidu.vsfinance.wealth.activities;

import android.content.DialogInterface;

class BreakPendingRequestsOnCancelListener implements DialogInterface.OnCancelListener {
    final WealthBuyActivity activity;

    BreakPendingRequestsOnCancelListener(WealthBuyActivity act) {
        this.activity = act;
    }

    public void onCancel(DialogInterface dialog) {

        if (this.activity.makeOrderRequest != null) {
            this.activity.makeOrderRequest.breakHttpTask();
            this.activity.makeOrderRequest = null;
        }
        if (this.activity.payRequest != null) {
            this.activity.payRequest.breakHttpTask();
            this.activity.payRequest = null;
        }
    }
}
