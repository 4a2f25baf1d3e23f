/*
 * Listener for the scroll-back animation that marks the view busy with state 5 and, when done,
 * clears paddingOffset and the header animation.
 */
package com.baidu.vsfinance.views.news;

import android.view.animation.Animation;

/** 
 * 回滚动画结束监听器
 */
class ScrollBackListener implements Animation.AnimationListener{
	final NewMyRefreshScrollView refreshView;
	final boolean refreshing;
	ScrollBackListener( final NewMyRefreshScrollView listView,final boolean refreshing){
		this.refreshView = listView;
		this.refreshing = refreshing;
	}
	public void onAnimationStart(Animation animation) {
		refreshView.state = 5;
	}
	
	public void onAnimationRepeat(Animation animation) {
		
	}
	
	/**
	 * State moves to 3 only when constructed with refreshing true; otherwise the 5 set at start
	 * remains.
	 */
	public void onAnimationEnd(Animation animation) {
		refreshView.paddingOffset = 0;
		if(refreshing)
			refreshView.state = 3;

		refreshView.paddingOffset = 0;
		refreshView.headerView.clearAnimation();
	}
}
