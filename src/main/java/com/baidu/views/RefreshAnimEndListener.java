/*
 * Holds a MyRefreshListView in state 5 while an animation runs; at the end it zeroes pullDistance,
 * sets state 3 only when resetState is true, and clears the header layout's animation.
 */
package com.baidu.views;

import android.view.animation.Animation;

class RefreshAnimEndListener implements Animation.AnimationListener {

	final MyRefreshListView listView;
	final boolean resetState;

	RefreshAnimEndListener(MyRefreshListView view, boolean state) {
		listView = view;
		resetState = state;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		listView.pullDistance = 0;
		if(resetState)
			listView.state = 3;
		listView.headerLayout.clearAnimation();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {
		listView.state = 5;
	}

}
