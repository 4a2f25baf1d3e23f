package com.baidu.vsfinance.activities;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.baidu.vsfinance.AppRuntime;

/**
 * Watches touches and, when one lands outside the edit text, hides the password input dialog after
 * a short delay.
 */
class PasswordFieldTouchListener implements View.OnTouchListener {

	final VendorBankListActivity activity;
	final EditText passwordField;
	
	PasswordFieldTouchListener(VendorBankListActivity activity, EditText passwordField) {
		this.activity = activity;
		this.passwordField = passwordField;
	}

	public boolean onTouch(View v, MotionEvent event) {
		if (activity.isTouchOutsideEditText(v, event)) {
			// The 50 ms post runs the hide after the current touch dispatch finishes.
			AppRuntime.mainHandler.postDelayed(new HideInputDialogTask3(this), 50);
		}
		// Returning true consumes every touch, so the view's own touch handling never runs.
		return true;
	}

}
