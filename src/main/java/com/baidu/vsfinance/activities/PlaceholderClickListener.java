/*
 * Click listener with a stored FundBuyActivity and an empty onClick; attaching it makes taps do
 * nothing.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

class PlaceholderClickListener
    implements View.OnClickListener
{

    final FundBuyActivity activity;

    @Override
    public void onClick(View view)
    {
    }

    PlaceholderClickListener(FundBuyActivity fundBuyActivity)
    {
        activity = fundBuyActivity;
    }
}
