/*
 * Button handler for PayRequestCallback's 502 dialog: dismisses it, finishes all activities, then
 * opens the app market with the buy activity as context.
 */
package com.baidu.vsfinance.wealth.activities;

import android.view.View;

import com.baidu.vsfinance.util.FundUtils;

class PayLogoutClickListener implements View.OnClickListener {
    final PayRequestCallback payCallback;

    PayLogoutClickListener(PayRequestCallback callback) {
        this.payCallback = callback;
    }

    public void onClick(View v) {
        payCallback.activity.dismissPopDialog();
        payCallback.activity.finishAllActivities();
        FundUtils.openAppMarket(payCallback.activity);
    }
}
