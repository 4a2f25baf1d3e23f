/*
 * Moves a MyNewRefreshListView's layout top padding from offset to minus (headerHeight + 20),
 * recomputing the target from the current headerHeight on every frame.
 */
package com.baidu.views;

import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;

/**
 * 
 * func:头部视图上边距从指定值过渡到收起位置的动画
 *
 */
class MyNewHeaderShowAnimation extends TranslateAnimation {
	final MyNewRefreshListView listView;
	final int offset;

	MyNewHeaderShowAnimation(MyNewRefreshListView listView, float fromXDelta,
			float toXDelta, float fromYDelta, float toYDelta, int offset) {
		super(fromXDelta, toXDelta, fromYDelta, toYDelta);
		this.listView = listView;
		this.offset = offset;
	}

	protected void applyTransformation(float interpolatedTime, Transformation t) {
		super.applyTransformation(interpolatedTime, t);
		if (interpolatedTime > 1.0f)
			interpolatedTime = 1f;
		// With offset 40 and headerHeight 80, time 0 gives 40, time 0.5 gives 40 + (-140) * 0.5 =
		// -30, and time 1 gives -100.
		int paddingTop = (int) (offset + (-1 * listView.headerHeight - 20 - offset)
				* interpolatedTime);
		listView.layout.setPadding(0, paddingTop, 0, 0);
	}
}
