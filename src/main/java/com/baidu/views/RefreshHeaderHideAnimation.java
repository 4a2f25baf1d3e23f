/*
 * Reduces the top padding of a RefreshListView's header in a straight line from offset to 0 on
 * every frame, after the base class applies its translation.
 */
package com.baidu.views;

import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;

class RefreshHeaderHideAnimation extends TranslateAnimation {
	final RefreshListView listView;
	final int offset;

	RefreshHeaderHideAnimation(RefreshListView listView, float fromXDelta,
			float toXDelta, float fromYDelta, float toYDelta, int offset) {
		super(fromXDelta, toXDelta, fromYDelta, toYDelta);
		this.listView = listView;
		this.offset = offset;
	}

	protected void applyTransformation(float interpolatedTime,
			Transformation t) {
		super.applyTransformation(interpolatedTime, t);
		if (interpolatedTime > 1.0f)
			interpolatedTime = 1f;
		// Offset 30 at time 0.4 gives (int)(30 - 12) = 18; at time 1 or beyond the padding is 0.
		int paddingTop = (int) (offset - offset * interpolatedTime);
		listView.header.setPadding(0, paddingTop, 0, 0);
	}

}
