/*
 * Animates the header's top padding from startPadding down to 0, easing an over-pulled header back
 * to its resting spot.
 */
package com.baidu.vsfinance.views.news;

import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;

/** 
 * 略微回上动画
 */
class PaddingAnimation extends TranslateAnimation{
	final NewMyRefreshScrollView refreshView;
	final int startPadding;
	PaddingAnimation(NewMyRefreshScrollView listView,float fromXDelta,
			float toXDelta, float fromYDelta, float toYDelta, int startPadding){
		super(fromXDelta, toXDelta, fromYDelta, toYDelta);
		refreshView = listView;
		this.startPadding = startPadding;
	}
	
	/**
	 * Calls super so the translation deltas still reach t, and clamps interpolatedTime at 1 so a
	 * positive startPadding never ends below 0.
	 */
	@Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
		super.applyTransformation(interpolatedTime, t);
		int offset = 0;
		if(interpolatedTime > 1){
			interpolatedTime = 1f;
		}
		// With startPadding 80 and interpolatedTime 0.25 this gives 80 - 20 = 60.
		offset = (int)(startPadding -  startPadding * interpolatedTime);
		refreshView.headerView.setPadding(0, offset, 0, 0);
	}
}
