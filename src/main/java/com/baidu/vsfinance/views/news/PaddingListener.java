/*
 * Paired with PaddingAnimation: holds state 5 while the header settles, then sets state 2, clears
 * paddingOffset and calls fireRefresh.
 */
package com.baidu.vsfinance.views.news;

import android.view.animation.Animation;

class PaddingListener implements Animation.AnimationListener{
	final NewMyRefreshScrollView refreshView;
	PaddingListener(NewMyRefreshScrollView listView){
		refreshView = listView;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		refreshView.state = 5;
	}
	
	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		refreshView.state = 2;
		refreshView.paddingOffset = 0;
		// fireRefresh runs only after state and paddingOffset have been reset.
		refreshView.fireRefresh();
	}
	
}
