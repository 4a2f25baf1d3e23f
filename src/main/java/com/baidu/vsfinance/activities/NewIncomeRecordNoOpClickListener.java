/*
 * Click handler whose onClick does nothing; it holds the NewIncomeRecordActivity but never reads
 * it.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

class NewIncomeRecordNoOpClickListener implements View.OnClickListener
{
    final NewIncomeRecordActivity activity;

    NewIncomeRecordNoOpClickListener(NewIncomeRecordActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View v) {
    }
}
