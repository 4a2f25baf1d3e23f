package com.baidu.vsfinance.activities;

import android.view.View;

import com.baidu.vsfinance.util.FundUtils;

/**
 * Button of the 502 popup on the home page. It resets state, opens the app market, then loads the
 * quotations, and it does not finish the activity.
 */
class NewHomePageErrorClickListener implements View.OnClickListener
{
    final NewHomePageDataCallback dataCallback;

    NewHomePageErrorClickListener(NewHomePageDataCallback dataCallback)
    {
        this.dataCallback = dataCallback;
    }

    public void onClick(View v) {
        this.dataCallback.activity.resetState();
        FundUtils.openAppMarket(this.dataCallback.activity);
		this.dataCallback.activity.reloadQuotations();
    }
}
