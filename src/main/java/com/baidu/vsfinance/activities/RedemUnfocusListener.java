/*
 * Touch handler that mirrors RedemFocusListener: amountInput becomes focusable by touch and
 * fixedInput does not. Returning false lets normal touch handling continue.
 */
package com.baidu.vsfinance.activities;

import android.view.MotionEvent;
import android.view.View;

class RedemUnfocusListener implements View.OnTouchListener {
	
	final RedemActivity activity;

	RedemUnfocusListener(RedemActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		activity.amountInput.setFocusableInTouchMode(true);
		activity.fixedInput.setFocusableInTouchMode(false);
		return false;
	}
	
}
