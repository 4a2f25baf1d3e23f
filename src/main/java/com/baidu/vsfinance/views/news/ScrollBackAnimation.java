/*
 * Slides the header's top padding from startPadding to 20 pixels beyond fully hidden, that is
 * minus headerHeight minus 20.
 */
package com.baidu.vsfinance.views.news;

import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;

/**
 * 回滚动画
 */
class ScrollBackAnimation extends TranslateAnimation {
	final NewMyRefreshScrollView refreshView;
    final int startPadding;
    ScrollBackAnimation(NewMyRefreshScrollView listView, float fromXDelta,
			float toXDelta, float fromYDelta, float toYDelta, int startPadding) {
		super(fromXDelta, toXDelta, fromYDelta, toYDelta);
		this.refreshView = listView;
		this.startPadding = startPadding;
	}

	/**
	 * interpolatedTime is clamped at 1 so the padding stops at its target instead of running past
	 * it.
	 */
	@Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
    	super.applyTransformation(interpolatedTime, t);
    	int offset = 0;
    	if(interpolatedTime > 1)
    		interpolatedTime = 1f;
    	// Linear blend: with startPadding 40 and headerHeight 120, halfway gives 40 + (-180 * 0.5)
    	// = -50, and the end value is -140.
    	offset = (int)(startPadding + ((-1 * refreshView.headerHeight - 20- startPadding) * interpolatedTime));
    	refreshView.headerView.setPadding(0, offset, 0, 0);
    }
}
