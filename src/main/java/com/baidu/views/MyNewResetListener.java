/*
 * Resets a MyNewRefreshListView's header once the animation ends: state 3, pullOffset 0, progress
 * bar gone, arrow animation cleared and its image reset from arrowResource, tip text reset and
 * last-updated text shown. While the animation runs, state is 5.
 */
package com.baidu.views;

import android.view.View;
import android.view.animation.Animation;

class MyNewResetListener implements Animation.AnimationListener {
	final MyNewRefreshListView listView;

	MyNewResetListener(MyNewRefreshListView listView) {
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
		listView.progressBar.setVisibility(View.GONE);
		listView.arrowImage.clearAnimation();
		listView.arrowImage.setImageResource(listView.arrowResource);
		listView.headerTipText.setText("下拉刷新");
		listView.lastUpdatedText.setVisibility(View.VISIBLE);
	}
}
