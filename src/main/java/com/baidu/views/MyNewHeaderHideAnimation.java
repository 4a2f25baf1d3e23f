/*
 * Shrinks the top padding of a MyNewRefreshListView's layout from offset to 0, in step with the
 * animation's interpolated time.
 */
package com.baidu.views;

import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;

class MyNewHeaderHideAnimation extends TranslateAnimation {
	final MyNewRefreshListView listView;
	final int offset;

	MyNewHeaderHideAnimation(MyNewRefreshListView listView, float fromXDelta,
			float toXDelta, float fromYDelta, float toYDelta, int offset) {
		super(fromXDelta, toXDelta, fromYDelta, toYDelta);
		this.listView = listView;
		this.offset = offset;
	}

	protected void applyTransformation(float interpolatedTime, Transformation t) {
		super.applyTransformation(interpolatedTime, t);
		if (interpolatedTime > 1.0f)
			interpolatedTime = 1f;
		// Offset 80 at time 0.75 gives 80 - 60 = 20; times past 1 are clamped first, so the
		// padding never goes below 0.
		int paddingTop = (int) (offset - offset * interpolatedTime);
		listView.layout.setPadding(0, paddingTop, 0, 0);
	}

}
