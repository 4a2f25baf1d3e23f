/*
 * Keeps the activity's currentPosition in step with the selected banner page and highlights the
 * matching indicator dot.
 */
package com.baidu.vsfinance.activities;

class NewHomePageBannerPageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener
{
    final NewHomePageActivity activity;

    NewHomePageBannerPageChangeListener(NewHomePageActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int arg0) {
    	this.activity.currentPosition = arg0;
        // The virtual position maps to a real index through getRealPosition. Every dot up to
        // pageItems.size() gets the plain bitmap except the selected one, so dots must hold at
        // least that many entries.
        int selectedIndex = this.activity.getRealPosition(arg0);
        for (int i = 0; i < this.activity.pageItems.size(); i++)
        {
            if (selectedIndex != i)
            {
            	this.activity.dots[i].setImageBitmap(this.activity.dotBitmap);
            }
            else
            {
            	this.activity.dots[i].setImageBitmap(this.activity.selectedDotBitmap);
            }
        }
    }

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}
}
