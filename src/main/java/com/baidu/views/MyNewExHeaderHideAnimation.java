/*
 * Shrinks the header's top padding of a MyNewRefreshListViewEx in a straight line from offset to 0
 * on each animation frame.
 */
package com.baidu.views;

import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;

class MyNewExHeaderHideAnimation extends TranslateAnimation {
	final MyNewRefreshListViewEx listView;
	final int offset;

	MyNewExHeaderHideAnimation(MyNewRefreshListViewEx listView, float fromXDelta,
			float toXDelta, float fromYDelta, float toYDelta, int offset) {
		super(fromXDelta, toXDelta, fromYDelta, toYDelta);
		this.listView = listView;
		this.offset = offset;
	}

	protected void applyTransformation(float interpolatedTime, Transformation t) {
		super.applyTransformation(interpolatedTime, t);
		if (interpolatedTime > 1.0f)
			interpolatedTime = 1f;
		// For offset 50 at time 0.5 the padding is 25; a negative offset also ends at 0, rising
		// instead of falling.
		int paddingTop = (int) (offset - offset * interpolatedTime);
		listView.headerView.setPadding(0, paddingTop, 0, 0);
	}

}
