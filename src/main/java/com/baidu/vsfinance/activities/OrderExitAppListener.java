/*
 * Button handler for the dialog OrderResponseCallback shows on status 502: it closes that dialog,
 * finishes all activities, then opens the app market page.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

import com.baidu.vsfinance.util.FundUtils;

class OrderExitAppListener implements View.OnClickListener {

    private final OrderResponseCallback parent;

    OrderExitAppListener(OrderResponseCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.activity.dismissPopDialog();
        parent.activity.finishAllActivities();
        FundUtils.openAppMarket(parent.activity);
    }

}
