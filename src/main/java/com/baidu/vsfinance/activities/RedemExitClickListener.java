/*
 * Button action for the status 502 dialog built by RedemRequestCallback. It closes the dialog,
 * finishes all activities, then opens the app market through FundUtils, the same steps the
 * callback takes when no response body came back.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

import com.baidu.vsfinance.util.FundUtils;

class RedemExitClickListener implements View.OnClickListener {
    final RedemRequestCallback requestCallback;

    RedemExitClickListener(RedemRequestCallback requestCallback) {
        super();
        this.requestCallback = requestCallback;
    }

    @Override
    public void onClick(View view) {
        this.requestCallback.activity.dismissPopDialog();
        this.requestCallback.activity.finishAllActivities();
        FundUtils.openAppMarket(this.requestCallback.activity);
    }
}
