/*
 * Starts the risk rating step, but only once a bindCardResponse is loaded. With cached questions
 * it opens the rating at once. Otherwise it requests them, and RiskQuestionsRequestCallback fills
 * the list and opens the rating. Without a response it shows a toast.
 */
package com.baidu.vsfinance.activities;

import android.view.View;
import android.widget.Toast;

class OpenAccountOrNextClickListener
    implements View.OnClickListener
{

    final FundBuyActivity activity;

    @Override
    public void onClick(View view)
    {
        if(activity.bindCardResponse != null)
        {
            if(activity.questions != null && !activity.questions.isEmpty())
                activity.openRiskRate();
            else
                activity.requestRiskQuestions();
        } else
        {
            Toast.makeText(activity.getApplicationContext(), "\u60A8\u6CA1\u6709\u5F00\u6237", Toast.LENGTH_SHORT).show();
        }
    }

    OpenAccountOrNextClickListener(FundBuyActivity fundBuyActivity)
    {
        activity = fundBuyActivity;
    }
}
