/*
 * Button handler for the status 502 order dialog. It hides the dialog, finishes all activities and
 * opens the app market, the same exit taken when the reply has no data.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

import com.baidu.vsfinance.util.FundUtils;

class OrderDialogFinishListener implements View.OnClickListener {
    final FundBuyOrderCallback callback;

    OrderDialogFinishListener(FundBuyOrderCallback fundBuyOrderCallback) {
        this.callback = fundBuyOrderCallback;
    }

    public void onClick(View view) {
        this.callback.activity.dismissPopDialog();
        this.callback.activity.finishAllActivities();
        FundUtils.openAppMarket(this.callback.activity);
    }
}
