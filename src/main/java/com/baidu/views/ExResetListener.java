/*
 * Resets the header once an animation ends: state is 5 while it runs, then 3 with pullOffset
 * zeroed.
 */
package com.baidu.views;

import android.view.View;
import android.view.animation.Animation;

class ExResetListener implements Animation.AnimationListener {
	final RefreshListViewEx listView;

	ExResetListener(RefreshListViewEx listView) {
		this.listView = listView;
	}

	public void onAnimationStart(Animation animation) {
		listView.state = 5;
	}

	public void onAnimationRepeat(Animation animation) {

	}

	public void onAnimationEnd(Animation animation) {
		listView.state = 3;
		listView.pullOffset = 0;
		// The progress view is hidden and the arrow's animation is cleared before its image is
		// reset from arrowResId; the label text is restored and the last-updated view is shown
		// again.
		listView.headerProgress.setVisibility(View.GONE);
		listView.arrowView.clearAnimation();
		listView.arrowView.setImageResource(listView.arrowResId);
		listView.headerTextView.setText("下拉刷新");
		listView.lastUpdatedView.setVisibility(View.VISIBLE);
	}
}
