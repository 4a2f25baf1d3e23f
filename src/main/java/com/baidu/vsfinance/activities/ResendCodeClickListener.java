/*
 * Hides its TextView and calls requestVerifyCode with the text fixed at construction.
 * VerifyCodeRequestCallback clears codeRequest when the reply arrives, which lets a later tap go
 * through again.
 */
package com.baidu.vsfinance.activities;

import android.view.View;
import android.widget.TextView;

class ResendCodeClickListener
    implements View.OnClickListener
{

    final FundBuyActivity activity;
    final TextView view;
    final String text;

    @Override
    public void onClick(View view1)
    {
        // Only one SMS code request may be in flight at a time
        if(activity.codeRequest == null)
        {
            view.setVisibility(View.GONE);
            activity.requestVerifyCode(text);
        }
    }

    ResendCodeClickListener(FundBuyActivity fundBuyActivity, TextView textView, String s)
    {
        activity = fundBuyActivity;
        view = textView;
        text = s;
    }
}
