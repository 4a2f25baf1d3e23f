/*
 * Touch handler for BuyMoreActivity. When isOutsideEditText reports a touch outside the field, it
 * hides that field's input dialog 50 ms later through the main handler. It consumes every touch.
 */
package com.baidu.vsfinance.activities;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.baidu.vsfinance.AppRuntime;

class HideInputTouchListener implements View.OnTouchListener {
	final BuyMoreActivity activity;
	final EditText text;

	HideInputTouchListener(BuyMoreActivity activity, EditText text) {
		this.activity = activity;
		this.text = text;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (activity.isOutsideEditText(v, event)) {
			AppRuntime.mainHandler.postDelayed(new HideInputRunnable(this), 50);
		}
		return true;
	}
}
