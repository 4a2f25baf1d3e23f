/*
 * Listener for the expand animation. It makes the list visible before the first frame. When the
 * animation ends, it records the full height in lastListHeight, sets expandState to 0 so the next
 * click takes the other branch, and turns both texts to hintColor.
 */
package com.baidu.vsfinance.wealthmanager.view;

import android.view.View;
import android.view.animation.Animation;

class InvestCellExpandListener implements android.view.animation.Animation.AnimationListener{
	
	final InvestCellView cellView;
	
	InvestCellExpandListener (InvestCellView investcellview){
		super();
		cellView = investcellview;	
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		cellView.lastListHeight = cellView.collapsedHeight;
		cellView.expandState = 0;
		cellView.listView.clearAnimation();
		cellView.percentView.setTextColor(cellView.hintColor);
		cellView.assetView.setTextColor(cellView.hintColor);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}

	@Override
	public void onAnimationStart(Animation animation) {
		cellView.listView.setVisibility(View.VISIBLE);
	}

}
