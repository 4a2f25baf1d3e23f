/*
 * Animation listener that sets a MyRefreshListViewEx's state to 5 while a header animation runs,
 * then at its end sets state 3, zeroes pullOffset and puts the header back to its pull-down
 * prompt: progress hidden, arrow image restored from arrowResId, time text shown.
 */
package com.baidu.views;

import android.view.View;
import android.view.animation.Animation;

/** 头部恢复到原来状态 **/
class ExHeaderResetListener implements Animation.AnimationListener {

	final MyRefreshListViewEx listView;

	ExHeaderResetListener(MyRefreshListViewEx view) {
		listView = view;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		listView.state = 3;
		listView.pullOffset = 0;
		listView.headerProgress.setVisibility(View.GONE);
		listView.arrowImage.clearAnimation();
		listView.arrowImage.setImageResource(listView.arrowResId);
		listView.headerText.setText("下拉刷新");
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
