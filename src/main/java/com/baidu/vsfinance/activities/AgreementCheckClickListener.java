/*
 * Checks the purchase form when its submit control is tapped. Both agreement checks run, and each
 * one that fails turns its label red. Only when neither fails does it call
 * FundBuyActivity.submitAmount, and that also needs a loaded bindCardResponse; without one a toast
 * is shown instead.
 */
package com.baidu.vsfinance.activities;

import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

class AgreementCheckClickListener
    implements View.OnClickListener
{

    final FundBuyActivity activity;

    @Override
    public void onClick(View view)
    {
        // Resets the shared poll clock so the order polling runnables, which add 3000 ms per run,
        // count from zero for this attempt.
        activity.orderElapsed = 0L;
        // Becomes 1 when a required field is not satisfied; offending hints are shown in red
        byte invalid = 0;
        if(!activity.agreed)
        {
            activity.agreeText.setTextColor(Color.rgb(255, 0, 0));
            invalid = 1;
        }
        if(activity.agreementAvailable && !activity.agreeChecked)
        {
            activity.agreementLabel.setTextColor(Color.rgb(255, 0, 0));
            invalid = 1;
        }
        // Both checks run before this test, so every unmet requirement is highlighted at once, not
        // just the first.
        if(invalid == 0)
            if(activity.bindCardResponse != null)
                activity.submitAmount();
            else
                Toast.makeText(activity.getApplicationContext(), "\u60A8\u6CA1\u6709\u5F00\u6237", Toast.LENGTH_SHORT).show();
    }

    AgreementCheckClickListener(FundBuyActivity fundBuyActivity)
    {
        activity = fundBuyActivity;
    }
}
