/*
 * Translate animation that drives the header layout's top padding from 0 toward minus headerHeight
 * minus 20, reading headerHeight from the list each frame.
 */
package com.baidu.views;

import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;

/** 下拉展开 动画 **/
class PullExpandAnimation extends TranslateAnimation {
	final MyRefreshListView listView;

	PullExpandAnimation(MyRefreshListView view, float fromXDelta,
			float toXDelta, float fromYDelta, float toYDelta) {
		super(fromXDelta, toXDelta, fromYDelta, toYDelta);
		listView = view;
	}

	@Override
	protected void applyTransformation(float interpolatedTime,
			Transformation t) {
		super.applyTransformation(interpolatedTime, t);
		if (interpolatedTime > 1) {
			interpolatedTime = 1;
		}
		// The int cast truncates toward zero: headerHeight 100 at time 0.33 gives -39.6, so -39;
		// time 1 is pinned to exactly -120.
		int paddingTop = (int) ((listView.headerHeight * -1 - 20) * interpolatedTime);
		if (interpolatedTime == 1) {
			paddingTop = listView.headerHeight * -1 - 20;
		}
		listView.headerLayout.setPadding(0, paddingTop, 0, 0);
	}
	
}
