/*
 * Translate animation that, frame by frame, shrinks the top padding of a MyRefreshListView's
 * header layout linearly from startPadding to 0.
 */
package com.baidu.views;

import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;

/** 收起动画 **/
class PullCollapseAnimation extends TranslateAnimation {
	final MyRefreshListView listView;
	final int startPadding;

	PullCollapseAnimation(MyRefreshListView view, float fromXDelta,
			float toXDelta, float fromYDelta, float toYDelta, int padding) {
		super(fromXDelta, toXDelta, fromYDelta, toYDelta);
		listView = view;
		startPadding = padding;
	}

	@Override
	protected void applyTransformation(float interpolatedTime,
			Transformation t) {
		super.applyTransformation(interpolatedTime, t);
		if (interpolatedTime > 1) {
			interpolatedTime = 1;
		}
		int paddingTop = (int) (startPadding - startPadding
				* interpolatedTime);
		// At time 1 the padding is pinned to exactly 0 instead of the float product, so the last
		// frame always lands on 0.
		if (interpolatedTime == 1) {
			paddingTop = 0;
		}
		listView.headerLayout.setPadding(0, paddingTop, 0, 0);
	}
	
}
