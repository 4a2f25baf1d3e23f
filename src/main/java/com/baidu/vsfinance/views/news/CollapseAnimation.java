/*
 * Animates the refresh header of a NewMyRefreshScrollView shut by driving its top padding from 0
 * to minus headerHeight as the animation runs.
 */
package com.baidu.vsfinance.views.news;

import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;

class CollapseAnimation extends TranslateAnimation {
	final NewMyRefreshScrollView refreshView;
	CollapseAnimation(NewMyRefreshScrollView newsRefreshListView,
			float fromXDelta, float toXDelta, float fromYDelta, float toYDelta) {
		super(fromXDelta, toXDelta, fromYDelta, toYDelta);
		refreshView = newsRefreshListView;
	}

	/**
	 * Does not call super, so only the padding changes and no translation goes into t;
	 * interpolatedTime is clamped at 1 so an overshooting interpolator cannot push past fully
	 * hidden.
	 */
	@Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
    	int offset = 0;
    	if(interpolatedTime > 1){
    		interpolatedTime = 1f;
    	}
    	// With headerHeight 120 and interpolatedTime 0.5 the padding is -60.
    	offset = (int)(-1 * refreshView.headerHeight * interpolatedTime);
    	refreshView.headerView.setPadding(0, offset, 0, 0);
    }
}
