/*
 * Animation listener for a CiView: it switches on the ring flag when the animation starts, and
 * when the animation ends it also switches on the label flag and asks the view to redraw.
 */
package com.baidu.vsfinance.wealthmanager.view;

import android.view.animation.Animation;

class CiViewAnimationListener implements android.view.animation.Animation.AnimationListener{
	
	final CiView ciView;
	
	CiViewAnimationListener(CiView ciview){
		super();
		ciView = ciview;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		ciView.showLabels = true;
		ciView.showRing = true;
		ciView.invalidate();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}

	@Override
	public void onAnimationStart(Animation animation) {
		ciView.showRing = true;
	}

}
