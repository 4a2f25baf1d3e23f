/*
 * Button handler for the 502 pop dialog raised by NewBindCardAccountCallback: it closes the
 * dialog, finishes all activities, then opens the app market through the callback's activity.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

import com.baidu.vsfinance.util.FundUtils;

class NewBindCardAccountErrorClickListener implements View.OnClickListener
{
    final NewBindCardAccountCallback accountCallback;

    NewBindCardAccountErrorClickListener(NewBindCardAccountCallback accountCallback)
    {
        this.accountCallback = accountCallback;
    }

    public void onClick(View v) {
        this.accountCallback.activity.dismissPopDialog();
        this.accountCallback.activity.finishAllActivities();
        FundUtils.openAppMarket(this.accountCallback.activity);
    }
}
