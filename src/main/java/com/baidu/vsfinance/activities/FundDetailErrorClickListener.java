/*
 * Button handler for the dialog that FundDetailCallback shows on status 502: it hides the dialog,
 * finishes all activities and opens the app market.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

import com.baidu.vsfinance.util.FundUtils;

class FundDetailErrorClickListener implements View.OnClickListener {
    final FundDetailCallback callback;

    FundDetailErrorClickListener(FundDetailCallback fundDetailCallback) {
        this.callback = fundDetailCallback;
    }

    public void onClick(View view) {
        this.callback.activity.dismissPopDialog();
        callback.activity.finishAllActivities();
        FundUtils.openAppMarket(callback.activity);
    }
}
