/*
 * Click listener that holds a FundBuyActivity; its onClick takes no action.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

class NoOpClickListener3 implements View.OnClickListener
{
    final FundBuyActivity activity;

    NoOpClickListener3(FundBuyActivity fundBuyActivity) {
        activity = fundBuyActivity;
    }

    @Override
    public void onClick(View view) {
    }
}
