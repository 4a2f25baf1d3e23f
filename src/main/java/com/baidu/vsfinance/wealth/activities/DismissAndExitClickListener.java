package com.baidu.vsfinance.wealth.activities;

import android.view.View;

import com.baidu.vsfinance.util.FundUtils;

class DismissAndExitClickListener implements View.OnClickListener {
    final FundBindCardCallback listener;

    DismissAndExitClickListener(FundBindCardCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // Used for status 502. Dismisses the popup, finishes every activity and opens the app market.
        listener.activity.dismissPopDialog();
        listener.activity.finishAllActivities();
        FundUtils.openAppMarket(listener.activity);
    }
}
