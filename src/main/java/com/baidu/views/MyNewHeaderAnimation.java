/*
 * Animates the top padding of a MyNewRefreshListView's layout from 0 toward minus (headerHeight +
 * 20), applied after the base translation on each frame.
 */
package com.baidu.views;

import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;

/**
 * 
 * func:头部视图动画
 *
 */
class MyNewHeaderAnimation extends TranslateAnimation {
	final MyNewRefreshListView listView;

	MyNewHeaderAnimation(MyNewRefreshListView listView, float fromXDelta,
			float toXDelta, float fromYDelta, float toYDelta) {
		super(fromXDelta, toXDelta, fromYDelta, toYDelta);
		this.listView = listView;
	}

	protected void applyTransformation(float interpolatedTime, Transformation t) {
		super.applyTransformation(interpolatedTime, t);
		if (interpolatedTime > 1.0f)
			interpolatedTime = 1f;
		// For headerHeight 100 at time 0.3 this yields (int)(-120 * 0.3) = -36.
		int paddingTop = (int) ((-1 * listView.headerHeight - 20) * interpolatedTime);
		listView.layout.setPadding(0, paddingTop, 0, 0);
	}
}
