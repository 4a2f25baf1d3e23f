/*
 * Sets a RefreshListView to state 5 when its header animation begins; at the end it zeroes
 * paddingOffset, switches to state 3 only when resetState is true, and clears the header's
 * animation.
 */
package com.baidu.views;

import android.view.animation.Animation;

class RefreshHeaderShowListener implements Animation.AnimationListener {
	final RefreshListView listView;
	final boolean resetState;

	RefreshHeaderShowListener(RefreshListView listView, boolean resetState) {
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
		listView.header.clearAnimation();
	}

}
