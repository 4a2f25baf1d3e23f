/*
 * Button handler for the status-502 dialog from OrderQueryCallback: it closes the dialog, finishes
 * all activities and opens the app market through FundUtils.
 */
package com.baidu.vsfinance.wealth.activities;

import android.view.View;

import com.baidu.vsfinance.util.FundUtils;

class OrderQueryFinishClickListener implements View.OnClickListener {

    final OrderQueryCallback parent;

    OrderQueryFinishClickListener(OrderQueryCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.activity.dismissPopDialog();
        parent.activity.finishAllActivities();
        FundUtils.openAppMarket(parent.activity);
    }
}
