/*
 * Button handler for the dialog BankCardCallback raises on status 502: it closes that dialog,
 * finishes all activities, then opens the app market page.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

import com.baidu.vsfinance.util.FundUtils;

class BankCardExitAppListener implements View.OnClickListener {

    private final BankCardCallback parent;

    BankCardExitAppListener(BankCardCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.activity.dismissPopDialog();
        parent.activity.finishAllActivities();
        FundUtils.openAppMarket(parent.activity);
    }

}
