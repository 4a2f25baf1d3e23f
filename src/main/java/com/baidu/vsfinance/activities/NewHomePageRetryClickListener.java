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
     * Retry reloads only the home page, not the quotations.
     */
    public void onClick(View v) {
    	this.activity.reloadHomePage();
    }
}
