/*
 * Dismisses agreementDialog and then finishes FundBuyActivity, so one tap closes both the dialog
 * and the purchase screen.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

class DismissAndFinishClickListener
    implements View.OnClickListener
{

    final FundBuyActivity activity;

    @Override
    public void onClick(View view)
    {
        activity.agreementDialog.dismiss();
        activity.finish();
    }

    DismissAndFinishClickListener(FundBuyActivity fundBuyActivity)
    {
        activity = fundBuyActivity;
    }
}
