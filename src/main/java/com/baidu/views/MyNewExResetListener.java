/*
 * Sets state 5 while the animation runs. When it ends, it sets state 3, zeroes paddingOffset,
 * hides the progress bar, clears the arrow's animation before restoring arrowDrawableRes, resets
 * the title text and shows the time text.
 */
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

	public void onAnimationEnd(Animation animation) {
		listView.state = 3;
		listView.paddingOffset = 0;
		listView.progressBar.setVisibility(View.GONE);
		listView.arrowImage.clearAnimation();
		listView.arrowImage.setImageResource(listView.arrowDrawableRes);
		listView.headerTitle.setText("下拉刷新");
		listView.headerTimeText.setVisibility(View.VISIBLE);
	}
}
