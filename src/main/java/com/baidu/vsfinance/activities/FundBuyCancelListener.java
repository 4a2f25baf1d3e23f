/*
 * On a dialog cancel, aborts whichever make-order and pay requests are still pending and nulls
 * each field, so the activity no longer holds a running request.
 */
package com.baidu.vsfinance.activities;

import android.content.DialogInterface;

class FundBuyCancelListener implements DialogInterface.OnCancelListener {
    final FundBuyActivity activity;

    FundBuyCancelListener(FundBuyActivity fundBuyActivity) {
        this.activity = fundBuyActivity;
    }

    public void onCancel(DialogInterface dialogInterface) {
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
