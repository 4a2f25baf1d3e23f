/*
 * Button handler for the error dialog that ValueListCallback shows on status 502. It closes the
 * dialog, finishes the activities and then opens the app market.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

import com.baidu.vsfinance.util.FundUtils;

class ErrorDialogClickListener implements View.OnClickListener {

    final ValueListCallback callback;

    ErrorDialogClickListener(ValueListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.activity.dismissPopDialog();

        callback.activity.finishAllActivities();
        
        FundUtils.openAppMarket(callback.activity);
    }
}
