/*
 * When a dialog is cancelled, aborts the activity's pending redemption HTTP request with
 * breakHttpTask and drops the reference so it is not aborted twice. With no pending request
 * nothing happens.
 */
package com.baidu.vsfinance.activities;

import android.content.DialogInterface;

class RedemCancelListener2 implements DialogInterface.OnCancelListener {
    final RedemActivity activity;

    RedemCancelListener2(RedemActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if(this.activity.redemRequest != null) {
            this.activity.redemRequest.breakHttpTask();
            this.activity.redemRequest = null;
        }
    }
}
