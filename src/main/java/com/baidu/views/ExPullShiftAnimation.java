/*
 * Translate animation that moves the header view's top padding from a given startPadding to minus
 * headerHeight minus 20, reading headerHeight from the list on every frame.
 */
package com.baidu.views;

import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;

class ExPullShiftAnimation extends TranslateAnimation {
	final MyRefreshListViewEx listView;
	final int startPadding;

	ExPullShiftAnimation(MyRefreshListViewEx view, float fromXDelta, float toXDelta,
			float fromYDelta, float toYDelta, int padding) {
		super(fromXDelta, toXDelta, fromYDelta, toYDelta);
		listView = view;
		startPadding = padding;
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		super.applyTransformation(interpolatedTime, t);
		if (interpolatedTime > 1) {
			interpolatedTime = 1;
		}
		// startPadding 40, headerHeight 100, time 0.5: 40 + (-120 - 40) * 0.5 = -40.
		int paddingTop = (int) (startPadding + (listView.headerHeight * -1 - 20 - startPadding) * interpolatedTime);
		listView.headerView.setPadding(0, paddingTop, 0, 0);
	}

}
