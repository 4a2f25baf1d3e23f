/*
 * Button action for the status-502 dialog from BindCardListRequestCallback. It closes the dialog,
 * finishes all activities, then opens the app market with the activity as context.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

import com.baidu.vsfinance.util.FundUtils;

class ExitAppClickListener
    implements View.OnClickListener
{

    final BindCardListRequestCallback parent;

    @Override
    public void onClick(View view)
    {
        parent.activity.dismissPopDialog();
        parent.activity.finishAllActivities();
        FundUtils.openAppMarket(parent.activity);
    }

    ExitAppClickListener(BindCardListRequestCallback callback)
    {
        parent = callback;
    }
}
