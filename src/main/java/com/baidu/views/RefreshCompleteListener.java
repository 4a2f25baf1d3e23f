/*
 * Sets the list's state to 5 while the animation runs; at the end zeroes pullDistance and sets
 * state 2 before notifyRefreshListener, so that call already sees state 2.
 */
package com.baidu.views;

import android.view.animation.Animation;

/** 刷新完成 **/
class RefreshCompleteListener implements Animation.AnimationListener {

	final MyRefreshListView listView;

	RefreshCompleteListener(MyRefreshListView view) {
		listView = view;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		listView.pullDistance = 0;
		listView.state = 2;
		listView.notifyRefreshListener();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {
		listView.state = 5;
	}
	
}
