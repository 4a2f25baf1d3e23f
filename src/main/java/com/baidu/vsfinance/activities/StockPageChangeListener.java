/*
 * Keeps the chart pages of StockDetailActivity in step with its tab bar. When a page is selected,
 * the listener shows or loads that page's curve from the StockCurveState in the page's tag. It
 * then clicks the matching tab RadioButton and records the position as currentTab.
 */
package com.baidu.vsfinance.activities;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;

class StockPageChangeListener implements ViewPager.OnPageChangeListener {
    final StockDetailActivity activity;

    StockPageChangeListener(StockDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        View page = activity.pageHolders.get(position);
        StockCurveState curveState = (StockCurveState) page.getTag();
        // A page with no tag state is neither drawn nor loaded; a cached curve is redrawn with
        // onPageLoaded, and only an unloaded page with no curve is fetched through loadPage.
        if (curveState != null) {
            if (!curveState.loaded) {
                if (curveState.curve != null) {
                    activity.onPageLoaded(activity.pageHolders.get(position), position, curveState.curve);
                } else {
                    activity.loadPage(activity.pageHolders.get(position), position);
                }
            } else {
                activity.onPageLoaded(activity.pageHolders.get(position), position, curveState.curve);
            }
        }
        if (activity.tabGroup != null && activity.tabGroup.getChildCount() > position) {
            RadioButton rb = (RadioButton) activity.tabGroup.getChildAt(position);
            rb.performClick();
        }
        activity.currentTab = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
