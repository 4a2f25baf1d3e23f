package com.baidu.views;

import android.view.View;
import android.view.animation.Animation;

// 动画结束后重置头部视图
class MyNewExResetListener implements Animation.AnimationListener {
	final MyNewRefreshListViewEx listView;

	MyNewExResetListener(MyNewRefreshListViewEx listView) {
		this.listView = listView;
	}

	public void onAnimationStart(Animation animation) {
		listView.state = 5;
	}

	public void onAnimationRepeat(Animation animation) {

	}

	/**
	 * Sets state 3 and restores the pull hint text, indicator image and hint view, hiding the
	 * loading view.
	 */
	public void onAnimationEnd(Animation animation) {
		listView.state = 3;
		listView.animationState = 0;
		listView.loadingView.setVisibility(View.GONE);
		listView.indicatorImageView.clearAnimation();
		listView.indicatorImageView.setImageResource(listView.indicatorResId);
		listView.tipsTextView.setText("下拉刷新");
		listView.hintView.setVisibility(View.VISIBLE);
	}
}
