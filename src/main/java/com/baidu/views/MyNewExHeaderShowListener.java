/*
 * Marks a MyNewRefreshListViewEx as state 5 when its header animation starts; when it ends, it
 * zeroes paddingOffset, sets state 3 only when resetState is true, and clears the header view's
 * animation.
 */
package com.baidu.views;

import android.view.animation.Animation;

class MyNewExHeaderShowListener implements Animation.AnimationListener {
	final MyNewRefreshListViewEx listView;
	final boolean resetState;

	MyNewExHeaderShowListener(MyNewRefreshListViewEx listView, boolean resetState) {
		this.listView = listView;
		this.resetState = resetState;
	}

	public void onAnimationStart(Animation animation) {
		listView.state = 5;
	}

	public void onAnimationRepeat(Animation animation) {

	}

	public void onAnimationEnd(Animation animation) {
		listView.paddingOffset = 0;
		if (resetState)
			listView.state = 3;
		listView.headerView.clearAnimation();
	}
}
