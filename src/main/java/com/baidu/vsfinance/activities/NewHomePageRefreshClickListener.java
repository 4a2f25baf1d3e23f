package com.baidu.vsfinance.activities;

import android.view.View;

class NewHomePageRefreshClickListener implements View.OnClickListener
{
    final NewHomePageActivity activity;

    NewHomePageRefreshClickListener(NewHomePageActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Refresh reloads both the home page data and the quotations, unlike retry, which reloads only
     * the page.
     */
    public void onClick(View v) {
        this.activity.reloadHomePage();
        this.activity.reloadQuotations();
    }
}
