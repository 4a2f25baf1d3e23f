/*
 * Click listener that only calls finish on FundBuyActivity; it dismisses no dialog before doing
 * so.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

class FinishActivityClickListener
    implements View.OnClickListener
{

    final FundBuyActivity activity;

    @Override
    public void onClick(View view)
    {
        activity.finish();
    }

    FinishActivityClickListener(FundBuyActivity fundBuyActivity)
    {
        activity = fundBuyActivity;
    }
}
