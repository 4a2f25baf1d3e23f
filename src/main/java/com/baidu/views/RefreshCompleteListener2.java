/*
 * Keeps a RefreshListView at state 5 while the animation runs; when it ends, it zeroes
 * paddingOffset and sets state 2 before calling updateHeaderByState, so that call sees state 2.
 */
package com.baidu.views;

import android.view.animation.Animation;

class RefreshCompleteListener2 implements Animation.AnimationListener {
	final RefreshListView listView;

	RefreshCompleteListener2(RefreshListView listView) {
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
		listView.updateHeaderByState();
	}
}
