/*
 * Touch handler that splits scrollWidth into three equal columns and moves the pager to a column
 * when a press and release land in the same one.
 */
package com.baidu.vsfinance.views;

import android.view.MotionEvent;
import android.view.View;

class TabTouchListener implements View.OnTouchListener {

    final TabScrollViewPagerView view;

    TabTouchListener(TabScrollViewPagerView tabScrollViewPagerView) {
        view = tabScrollViewPagerView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The cast applies to 3·x only: with scrollWidth 900, x = 450 gives 1350 / 900 = column 1.
        int position = (int) (3.0F * event.getX()) / view.scrollWidth;
        if (event.getAction() == 0) {
            //一个手指按在了屏幕的时间
            if (view.selectedIndex == 0 && view.viewPager.getCurrentItem() != position) {
                view.lastPosition = position;
                return true;
            }
        } else if (event.getAction() == 1) {
            if (view.lastPosition == position) {
                view.viewPager.setCurrentItem(view.lastPosition);
            }
            return true;
        }
        return false;
    }
}
