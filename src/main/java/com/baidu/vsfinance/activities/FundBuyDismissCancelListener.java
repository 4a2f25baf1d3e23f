/*
 * Cancel handler that breaks off any pending make-order request and then any pending pay request.
 * Each request's field is set to null after it is broken off.
 */
package com.baidu.vsfinance.activities;

import android.content.DialogInterface;

class FundBuyDismissCancelListener implements DialogInterface.OnCancelListener {
    final FundBuyActivity activity;

    FundBuyDismissCancelListener(FundBuyActivity fundBuyActivity) {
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
