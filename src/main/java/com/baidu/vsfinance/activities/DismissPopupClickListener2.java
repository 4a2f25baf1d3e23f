/*
 * Click listener that delegates straight to FundBuyActivity.dismissPopupDialog and, unlike
 * DismissDialogClickListener, checks nothing itself.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

class DismissPopupClickListener2
    implements View.OnClickListener
{

    final FundBuyActivity activity;

    @Override
    public void onClick(View view)
    {
        activity.dismissPopupDialog();
    }

    DismissPopupClickListener2(FundBuyActivity fundBuyActivity)
    {
        activity = fundBuyActivity;
    }
}
