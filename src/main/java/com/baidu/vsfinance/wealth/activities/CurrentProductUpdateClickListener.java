/*
 * Click handler for the update choice of the same prompt. It closes the prompt and opens the app
 * market, but unlike the exit handler it leaves the activities running.
 */
package com.baidu.vsfinance.wealth.activities;

import android.view.View;

import com.baidu.vsfinance.util.FundUtils;

class CurrentProductUpdateClickListener implements View.OnClickListener {
    final CurrentProductActivity activity;

    CurrentProductUpdateClickListener(CurrentProductActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onClick(View view) {
        this.activity.dismissPopupDialogUpdate();
        FundUtils.openAppMarket(this.activity);
    }
}
