/*
 * Maps a touch to one of three equal-width slots across tabView.screenWidth and moves the pager to
 * a slot when an up lands in the slot last recorded in scrollOffset.
 */
package com.baidu.views;

import android.view.MotionEvent;
import android.view.View;

/**
 * func: 点击和滚动的TabView自动滚动的处理类
 *
 */
class TabTouchListener implements View.OnTouchListener{
	final TabScrollViewPagerView tabView;

	TabTouchListener(TabScrollViewPagerView tabView) {
		this.tabView = tabView;
	}
	
	@Override
	public boolean onTouch(View arg0, MotionEvent arg1) {
		int level = 3;
		// 按三等分宽度计算触摸位置对应的标签索引
		int index = (int) ((level * arg1.getX())) / tabView.screenWidth;
		// A down is consumed only when lastIndex is 0 and the slot differs from the pager's
		// current item; other downs return false, and every up is consumed.
		if (arg1.getAction() == MotionEvent.ACTION_DOWN) {
			if (tabView.lastIndex == 0) {
				if(tabView.viewPager.getCurrentItem() != index) {
					tabView.scrollOffset = index;
					return true;
				}
			}
		}
		else if(arg1.getAction() == MotionEvent.ACTION_UP) {
			if(tabView.scrollOffset == index) {
				tabView.viewPager.setCurrentItem(tabView.scrollOffset);
			}
			return true;
		}
		return false;
	}

}
