/*
 * Holds a MyRefreshListViewEx in state 5 while an animation runs; at the end it zeroes pullOffset,
 * sets state 3 only when resetState is true, and clears the header view's animation.
 */
package com.baidu.views;

import android.view.animation.Animation;

class ExRefreshAnimEndListener implements Animation.AnimationListener {

	final MyRefreshListViewEx listView;
	final boolean resetState;

	ExRefreshAnimEndListener(MyRefreshListViewEx view, boolean state) {
		listView = view;
		resetState = state;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		listView.pullOffset = 0;
		if(resetState)
			listView.state = 3;
		listView.headerView.clearAnimation();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {
		listView.state = 5;
	}

}
