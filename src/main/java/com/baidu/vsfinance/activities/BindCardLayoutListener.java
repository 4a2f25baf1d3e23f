/*
 * Reacts once to the first global layout of the bind-card window, requesting a single re-layout of
 * the container while isLoading is still false.
 */
package com.baidu.vsfinance.activities;

import android.view.ViewTreeObserver;

import com.common.Log.LogUtil;

@SuppressWarnings("deprecation")
class BindCardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final BindCardActivity activity;
	
	BindCardLayoutListener(BindCardActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onGlobalLayout() {
		// Removing itself first keeps later layout passes, including the one requested below, from
		// calling back again.
		activity.getWindow().getDecorView().getViewTreeObserver()
	    .removeGlobalOnLayoutListener(this);
		LogUtil.verbose("onGlobalLayout", "onGlobalLayout SetHandGestureActivity");
		if(!activity.isLoading){
		     activity.containerLayout.requestLayout();
		     activity.isLoading = true;
		}
	}
	
}
