/*
 * Listener for the collapse animation that marks the refresh view busy while it runs and, at the
 * end, returns the header to its idle pull-to-refresh look.
 */
package com.baidu.vsfinance.views.news;

import android.view.View;
import android.view.animation.Animation;

import com.baidu.vsfinance.R;

class CollapseListener implements Animation.AnimationListener {
	final NewMyRefreshScrollView refreshView;
	CollapseListener(NewMyRefreshScrollView newsRefreshListView){
		refreshView = newsRefreshListView;
	}
	@Override
	public void onAnimationStart(Animation animation) {
		// State 5 holds for the whole run; onAnimationEnd replaces it with 3.
		refreshView.state = 5;
	}
	
	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {
		// Clears the finished animation first, then resets paddingOffset, hides the progress bar,
		// stops and restores the arrow and shows the time text again.
		refreshView.headerView.clearAnimation();
		refreshView.state = 3;
		refreshView.paddingOffset = 0;
		refreshView.progressBar.setVisibility(View.GONE);
		refreshView.arrowView.clearAnimation();
		refreshView.arrowView.setImageResource(R.drawable.list_refresh_arrow);
		refreshView.statusText.setText("下拉刷新");
		refreshView.timeText.setVisibility(View.VISIBLE);
	}
}
