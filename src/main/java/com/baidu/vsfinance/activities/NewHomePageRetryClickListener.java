package com.baidu.vsfinance.activities;

import android.view.View;

class NewHomePageRetryClickListener implements View.OnClickListener
{
    final NewHomePageActivity activity;

    NewHomePageRetryClickListener(NewHomePageActivity activity)
    {
        this.activity = activity;
    }

    /**
     * "否" on the exit dialog only closes it.
     */
    public void onClick(View v) {
    	this.activity.dismissConfirmDialog();
    }
}
