package com.baidu.vsfinance.activities;

import android.view.View;

import com.baidu.vsfinance.util.FundUtils;

/**
 * Button of the 502 popup on the home page. It closes the popup, opens the app market, then closes
 * the app.
 */
class NewHomePageErrorClickListener implements View.OnClickListener
{
    final NewHomePageDataCallback dataCallback;

    NewHomePageErrorClickListener(NewHomePageDataCallback dataCallback)
    {
        this.dataCallback = dataCallback;
    }

    public void onClick(View v) {
        this.dataCallback.activity.dismissMessageDialog();
        FundUtils.openAppMarket(this.dataCallback.activity);
		this.dataCallback.activity.broadcastFinish();
    }
}
