/*
 * Listener for the collapse animation. When it ends, it resets pendingHeight to the full measured
 * height so the next expand starts from zero, stops the arrow and list animations, hides the list
 * and sets the percent and asset text colors.
 */
package com.baidu.vsfinance.wealthmanager.view;

import android.view.View;
import android.view.animation.Animation;

class InvestCellCollapseListener implements android.view.animation.Animation.AnimationListener{
	
	final InvestCellView cellView;
	
	InvestCellCollapseListener (InvestCellView investcellview){
		super();
		cellView = investcellview;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		cellView.pendingHeight = cellView.collapsedHeight;
		cellView.arrowView.clearAnimation();
	    cellView.listView.clearAnimation();
		cellView.listView.setVisibility(View.GONE);
		cellView.percentView.setTextColor(cellView.titleColor);
		cellView.assetView.setTextColor(cellView.accentColor);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	  }
}
