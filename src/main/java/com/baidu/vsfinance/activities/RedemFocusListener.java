/*
 * Touch handler that makes fixedInput focusable by touch and amountInput not. It returns false, so
 * the touch still goes on to the view's normal handling.
 */
package com.baidu.vsfinance.activities;

import android.view.MotionEvent;
import android.view.View;

class RedemFocusListener implements View.OnTouchListener {
	
	final RedemActivity activity;

	RedemFocusListener(RedemActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		activity.fixedInput.setFocusableInTouchMode(true);
		activity.amountInput.setFocusableInTouchMode(false);
		return false;
	}
	
}
