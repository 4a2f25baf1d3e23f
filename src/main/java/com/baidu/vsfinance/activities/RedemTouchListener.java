/*
 * Touch handler that posts a HideInputTask for its edit text 50 ms later when
 * isTouchOutsideEditText reports a touch outside it. It returns true, so every touch is consumed
 * here.
 */
package com.baidu.vsfinance.activities;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.baidu.vsfinance.AppRuntime;

class RedemTouchListener implements View.OnTouchListener {
	
	final RedemActivity activity;
	final EditText editText;

	RedemTouchListener(RedemActivity activity, EditText editText) {
		this.activity = activity;
		this.editText = editText;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (activity.isTouchOutsideEditText(view, event)) {
			AppRuntime.mainHandler.postDelayed(new HideInputTask(this), 50);
		}
		return true;
	}
	
}
