/*
 * Sets the list's state to 5 while the animation runs; at the end zeroes pullOffset and sets state
 * 2 before calling notifyRefresh, so that call already sees state 2.
 */
package com.baidu.views;

import android.view.animation.Animation;

/** 刷新完成 **/
class ExRefreshCompleteListener implements Animation.AnimationListener {

	final MyRefreshListViewEx listView;

	ExRefreshCompleteListener(MyRefreshListViewEx view) {
		listView = view;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		listView.pullOffset = 0;
		listView.state = 2;
		listView.notifyRefresh();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {
		listView.state = 5;
	}

}
