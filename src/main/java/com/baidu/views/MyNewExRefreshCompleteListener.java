/*
 * Holds the list in state 5 during the animation, then zeroes paddingOffset and sets state 2
 * before updateHeaderState runs, so that method reads the new state.
 */
package com.baidu.views;

import android.view.animation.Animation;

class MyNewExRefreshCompleteListener implements Animation.AnimationListener {
	final MyNewRefreshListViewEx listView;

	MyNewExRefreshCompleteListener(MyNewRefreshListViewEx listView) {
		this.listView = listView;
	}

	public void onAnimationStart(Animation animation) {
		listView.state = 5;
	}

	public void onAnimationRepeat(Animation animation) {

	}

	public void onAnimationEnd(Animation animation) {
		listView.paddingOffset = 0;
		listView.state = 2;
		listView.updateHeaderState();
	}
}
