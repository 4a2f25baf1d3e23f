/*
 * Translate animation that also shrinks the top padding of the list's header view in step with
 * time, from startPadding down to 0, after the base class has applied its own translation.
 */
package com.baidu.views;

import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;

class ExPullCollapseAnimation extends TranslateAnimation {
	final MyRefreshListViewEx listView;
	final int startPadding;

	ExPullCollapseAnimation(MyRefreshListViewEx view, float fromXDelta, float toXDelta,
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
		// Linear: startPadding 120 at time 0.5 gives 120 - 60 = 60, truncated to int.
		int paddingTop = (int) (startPadding - startPadding * interpolatedTime);
		listView.headerView.setPadding(0, paddingTop, 0, 0);
	}

}
