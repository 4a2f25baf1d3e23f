/*
 * Mirrors ViewPager events onto the TabView. A page selection clicks the radio tab with the same
 * index, and scrolling slides the indicator rectangle between tabs. Each event is then passed on
 * to the TabView's pagerScrollListener when one is set.
 */
package com.baidu.vsfinance.views.news;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    final TabView tabView;

    TabPageChangeListener(TabView tabView) {
        this.tabView = tabView;
    }

    @Override
    public void onPageSelected(int state) {
        // The bounds check stops a page index that has no matching tab from being clicked or
        // reported.
        if (tabView.tabGroup != null && tabView.tabGroup.getChildCount() > state) {
            ((RadioButton) tabView.tabGroup.getChildAt(state)).performClick();
            if (tabView.pagerScrollListener != null) {
                tabView.pagerScrollListener.onPageSelected(state);
            }
        }
    }

    @Override
    public void onPageScrolled(int pos, float percent, int offset) {
        if (tabView.tabGroup.getChildCount() > pos) {
            // The indicator starts at the current tab's left edge and moves by tabWidth times the
            // swipe fraction. For example, a tab left of 200, a tabWidth of 100 and a percent of
            // 0.5 give a left of 250 and a right of 350.
            tabView.indicatorRect.left = (int) (tabView.tabGroup.getChildAt(pos).getLeft() + tabView.tabWidth
                    * percent);
            tabView.indicatorRect.right = tabView.indicatorRect.left + tabView.tabWidth;
            tabView.layoutIndicator();
        }
        if (tabView.pagerScrollListener != null) {
            tabView.pagerScrollListener.onPageScrolled(pos, percent, offset);
        }
    }

    @Override
    public void onPageScrollStateChanged(int pos) {
        if (tabView.pagerScrollListener != null) {
            tabView.pagerScrollListener.onPageScrollStateChanged(pos);
        }
    }
}
