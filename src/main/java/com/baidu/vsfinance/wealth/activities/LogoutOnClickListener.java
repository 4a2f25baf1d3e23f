/*
 * Button handler for the 502 dialog that BindCardListCallback shows: dismisses it, finishes all
 * activities through the buy activity, then opens the app market from that activity.
 */
package com.baidu.vsfinance.wealth.activities;

import android.view.View;

import com.baidu.vsfinance.util.FundUtils;

class LogoutOnClickListener implements View.OnClickListener {
    final BindCardListCallback bindCardCallback;

    LogoutOnClickListener(BindCardListCallback callback) {
        this.bindCardCallback = callback;
    }

    public void onClick(View v) {
        bindCardCallback.activity.dismissPopDialog();
        bindCardCallback.activity.finishAllActivities();
        FundUtils.openAppMarket(bindCardCallback.activity);
    }
}
