/*
 * Button handler for PayRequestCallback's 501 dialog; only dismisses the pop dialog of the
 * callback's activity.
 */
package com.baidu.vsfinance.wealth.activities;

import android.view.View;

class PayDismissClickListener implements View.OnClickListener {
    final PayRequestCallback payCallback;

    PayDismissClickListener(PayRequestCallback callback) {
        this.payCallback = callback;
    }

    public void onClick(View v) {
        payCallback.activity.dismissPopDialog();
    }
}
