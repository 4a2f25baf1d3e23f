/*
 * Animates the list header's top padding from 0 toward minus (headerHeight + 20) on each frame, on
 * top of the translation the base class applies.
 */
package com.baidu.views;

import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;

/**
 * 
 * func:头部视图动画
 *
 */
class ExHeaderAnimation extends TranslateAnimation {
	final RefreshListViewEx listView;

	ExHeaderAnimation(RefreshListViewEx listView, float fromXDelta,
			float toXDelta, float fromYDelta, float toYDelta) {
		super(fromXDelta, toXDelta, fromYDelta, toYDelta);
		this.listView = listView;
	}

	protected void applyTransformation(float interpolatedTime, Transformation t) {
		super.applyTransformation(interpolatedTime, t);
		if (interpolatedTime > 1.0f)
			interpolatedTime = 1f;
		// With headerHeight 80 and interpolatedTime 0.5, the padding is (-80 - 20) * 0.5 = -50;
		// the int cast truncates toward zero.
		int paddingTop = (int) ((-1 * listView.headerHeight - 20) * interpolatedTime);
		listView.headerView.setPadding(0, paddingTop, 0, 0);
	}
}
