package com.baidu.vsfinance.wealth.activities;

import android.view.View;

import com.baidu.vsfinance.util.FundUtils;

/**
 * Used for status 502. Closes the popup, finishes every activity and opens the app market.
 */
class OrderExitClickListener implements View.OnClickListener {
    final BuyOrderCallback callback;

    OrderExitClickListener(BuyOrderCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        callback.activity.dismissPopDialog();
        callback.activity.finishAllActivities();
        FundUtils.openAppMarket(callback.activity);
    }
}
