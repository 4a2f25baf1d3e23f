/*
 * Button handler for the status-502 dialog from PayRequestCallback2: it closes the dialog,
 * finishes all activities and opens the app market.
 */
package com.baidu.vsfinance.wealth.activities;

import android.view.View;

import com.baidu.vsfinance.util.FundUtils;

class PayFailDialogClickListener implements View.OnClickListener {

    final PayRequestCallback2 parent;

    PayFailDialogClickListener(PayRequestCallback2 parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.activity.dismissPopDialog();
        parent.activity.finishAllActivities();
        FundUtils.openAppMarket(parent.activity);
    }
}
