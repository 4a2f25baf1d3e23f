/*
 * Popup button handler that closes the popup, then logs out and restarts, leaving stored gesture
 * data untouched.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

class HandGestureDismissListener implements View.OnClickListener {
	final CheckHandGestureActivity activity;

	HandGestureDismissListener(CheckHandGestureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.dismissPopupDialog();
		activity.logoutAndRestart();
	}
}
