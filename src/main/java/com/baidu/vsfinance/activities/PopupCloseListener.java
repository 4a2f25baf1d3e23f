/*
 * Popup button handler that only closes CheckHandGestureActivity's popup, with no logout and no
 * change to stored gesture data.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

class PopupCloseListener implements View.OnClickListener {
	final CheckHandGestureActivity activity;

	PopupCloseListener(CheckHandGestureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.dismissPopupDialog();
	}
}
