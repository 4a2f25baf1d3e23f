package com.baidu.vsfinance.views.news;

import android.support.v4.view.cc;
import android.widget.RadioButton;

class TabPageChangeListener implements cc {
    final TabView tabView;

    TabPageChangeListener(TabView tabView) {
        this.tabView = tabView;
    }

    @Override
    public void a(int state) {
        // The value is used as a radio button index, so it must be below the child count; the
        // click keeps the tab row in step before onPageSelected is sent.
        if (tabView.radioGroup != null && tabView.radioGroup.getChildCount() > state) {
            ((RadioButton) tabView.radioGroup.getChildAt(state)).performClick();
            if (tabView.pageListener != null) {
                tabView.pageListener.onPageSelected(state);
            }
        }
    }

    @Override
    public void a(int pos, float percent, int offset) {
        if (tabView.radioGroup.getChildCount() > pos) {
            // The indicator moves by one indicator width per full page of offset: a left of 100,
            // width 80 and offset 0.5 give left 140 and right 220.
            tabView.indicatorRect.left = (int) (tabView.radioGroup.getChildAt(pos).getLeft() + tabView.indicatorWidth
                    * percent);
            tabView.indicatorRect.right = tabView.indicatorRect.left + tabView.indicatorWidth;
            tabView.updateIndicator();
        }
        if (tabView.pageListener != null) {
            tabView.pageListener.onPageScrolled(pos, percent, offset);
        }
    }

    @Override
    public void b(int pos) {
        if (tabView.pageListener != null) {
            // The value is passed through as onPageScrollStateChanged.
            tabView.pageListener.onPageScrollStateChanged(pos);
        }
    }
}
