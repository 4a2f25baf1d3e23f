/*
 * Moves a RefreshListView header's top padding from basePadding to minus (headerHeight + 20),
 * taking headerHeight from the list on each frame.
 */
package com.baidu.views;

import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;

/**
 * 
 * func:头部视图上边距从指定值过渡到收起位置的动画
 *
 */
class RefreshHeaderShowAnimation extends TranslateAnimation {
	final RefreshListView listView;
	final int basePadding;

	RefreshHeaderShowAnimation(RefreshListView listView, float fromXDelta,
			float toXDelta, float fromYDelta, float toYDelta, int basePadding) {
		super(fromXDelta, toXDelta, fromYDelta, toYDelta);
		this.listView = listView;
		this.basePadding = basePadding;
	}

	protected void applyTransformation(float interpolatedTime,
			Transformation t) {
		super.applyTransformation(interpolatedTime, t);
		if (interpolatedTime > 1.0f)
			interpolatedTime = 1f;
		// With basePadding 20 and headerHeight 60, the padding is 20 at time 0, 20 + (-100) * 0.5
		// = -30 at 0.5, and -80 at 1.
		int paddingTop = (int) (basePadding + (-1 * listView.headerHeight - 20 - basePadding)
						* interpolatedTime);
	
		listView.header.setPadding(0, paddingTop, 0, 0);
	}
}
