/*
 * Click handler for the exit choice of a product update prompt. It closes the prompt, opens the
 * app market for the activity, and then finishes all activities.
 */
package com.baidu.vsfinance.wealth.activities;

import android.view.View;

import com.baidu.vsfinance.util.FundUtils;

class CurrentProductExitClickListener implements View.OnClickListener {
    final CurrentProductActivity activity;

    CurrentProductExitClickListener(CurrentProductActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onClick(View view) {
        this.activity.dismissPopupDialogUpdate();
        FundUtils.openAppMarket(this.activity);
        this.activity.finishAllActivities();
    }
}
