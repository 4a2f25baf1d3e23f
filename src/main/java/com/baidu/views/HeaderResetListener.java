/*
 * Animation listener that sets a MyRefreshListView's state to 5 while a header animation runs and,
 * when it ends, sets state 3, zeroes pullDistance and restores the pull-down prompt: progress
 * hidden, arrow image reset, sub-text shown.
 */
package com.baidu.views;

import android.view.View;
import android.view.animation.Animation;

/** 头部恢复到原来状态 **/
class HeaderResetListener implements Animation.AnimationListener {

	final MyRefreshListView listView;

	HeaderResetListener(MyRefreshListView view) {
		listView = view;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		listView.state = 3;
		listView.pullDistance = 0;
		listView.headerProgress.setVisibility(View.GONE);
		listView.arrowImage.clearAnimation();
		listView.arrowImage.setImageResource(listView.arrowResId);
		listView.headerTextView.setText("下拉刷新");
		listView.headerSubTextView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {
		listView.state = 5;
	}
	
}
