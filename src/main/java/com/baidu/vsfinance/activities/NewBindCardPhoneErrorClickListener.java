/*
 * Button handler for the 502 pop dialog raised by NewBindCardPhoneCallback: it closes the dialog,
 * finishes all activities, then opens the app market through the callback's activity.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

import com.baidu.vsfinance.util.FundUtils;

class NewBindCardPhoneErrorClickListener implements View.OnClickListener
{
    final NewBindCardPhoneCallback phoneCallback;

    NewBindCardPhoneErrorClickListener(NewBindCardPhoneCallback phoneCallback)
    {
        this.phoneCallback = phoneCallback;
    }

    public void onClick(View v) {
        this.phoneCallback.activity.dismissPopDialog();
        this.phoneCallback.activity.finishAllActivities();
        FundUtils.openAppMarket(this.phoneCallback.activity);
    }
}
