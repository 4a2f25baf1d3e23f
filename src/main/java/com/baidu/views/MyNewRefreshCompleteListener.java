/*
 * The MyNewRefreshListView is held at state 5 while the animation runs; when it ends, pullOffset
 * is zeroed and state is set to 2 before updateHeaderState is called, which therefore sees state
 * 2.
 */
package com.baidu.views;

import android.view.animation.Animation;

class MyNewRefreshCompleteListener implements Animation.AnimationListener {
	final MyNewRefreshListView listView;

	MyNewRefreshCompleteListener(MyNewRefreshListView listView) {
		this.listView = listView;
	}

	public void onAnimationStart(Animation animation) {
		listView.state = 5;
	}

	public void onAnimationRepeat(Animation animation) {

	}

	public void onAnimationEnd(Animation animation) {
		listView.pullOffset = 0;
		listView.state = 2;
		listView.updateHeaderState();
	}
}
