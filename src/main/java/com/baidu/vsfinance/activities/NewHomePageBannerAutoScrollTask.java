/*
 * Advances the home-page fund banner one page with animation, then posts the activity's
 * scrollRunnable on the main handler again after scrollDelay. It does this only while the pager
 * exists and the fund list has more than one entry.
 */
package com.baidu.vsfinance.activities;

import com.baidu.vsfinance.AppRuntime;

class NewHomePageBannerAutoScrollTask implements Runnable
{
    final NewHomePageActivity activity;

    NewHomePageBannerAutoScrollTask(NewHomePageActivity activity)
    {
        this.activity = activity;
    }

	public void run() {
        // With one fund or none nothing is posted, so the cycle stops until something posts
        // scrollRunnable again.
        if ((this.activity.fundViewPager != null)
        		&& (this.activity.homePageResponse != null)
        		&& (this.activity.homePageResponse.getFund_list() != null) 
        		&& (this.activity.homePageResponse.getFund_list().size() > 1)) {
        	// Pre-increment: the position after the current one is passed and stored.
        	this.activity.fundViewPager.setCurrentItem(++this.activity.currentPosition, true);
        	AppRuntime.mainHandler.postDelayed(this.activity.scrollRunnable,
        			this.activity.scrollDelay);
            return;
        }
    }
}
