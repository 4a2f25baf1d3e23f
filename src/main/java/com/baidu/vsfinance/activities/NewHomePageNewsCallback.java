/*
 * Bridges the news view's load event to the home page: each onLoad call refreshes the whole home
 * page.
 */
package com.baidu.vsfinance.activities;

import com.baidu.vsfinance.views.news.NewsViewListener;

class NewHomePageNewsCallback implements NewsViewListener
{
    final NewHomePageActivity activity;

    NewHomePageNewsCallback(NewHomePageActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onLoad() {
        this.activity.refreshHomePage();
    }
}
