/*
 * Animation listener for a RefreshListView that sets state 5 while a header animation runs and,
 * when it ends, zeroes paddingOffset, sets state 3 and restores the pull-down prompt: progress bar
 * hidden, arrow image reset, time text shown.
 */
package com.baidu.views;

import android.view.View;
import android.view.animation.Animation;

/** 头部恢复到原来状态 **/
class RefreshHeaderResetListener implements Animation.AnimationListener {

	final RefreshListView listView;

	RefreshHeaderResetListener(RefreshListView view) {
		listView = view;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		listView.paddingOffset = 0;
		listView.state = 3;
		listView.progressBar.setVisibility(View.GONE);
		listView.arrowImage.clearAnimation();
		listView.arrowImage.setImageResource(listView.arrowResId);
		listView.headerTitle.setText("下拉刷新");
		listView.headerTimeText.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {
		listView.state = 5;
	}

}
