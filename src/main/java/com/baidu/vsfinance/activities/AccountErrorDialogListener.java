/*
 * Click handler for the dialog shown on a 502 account reply. It closes the pop dialog, finishes
 * all activities through the bind-card activity, then opens the app market.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

import com.baidu.vsfinance.util.FundUtils;

class AccountErrorDialogListener implements View.OnClickListener {
    final AccountQueryCallback parent;

    AccountErrorDialogListener(AccountQueryCallback callback) {
        parent = callback;
    }

    @Override
    public void onClick(View view) {
        parent.activity.dismissPopDialog();
        parent.activity.finishAllActivities();
        FundUtils.openAppMarket(parent.activity);
    }
}
