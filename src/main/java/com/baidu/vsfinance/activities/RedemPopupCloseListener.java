/*
 * Button of the network notice that RedemCallback shows on status 6000. It closes the popup and,
 * if passwordDialog is showing, dismisses it and sets the field to null.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

class RedemPopupCloseListener implements View.OnClickListener {
	
	final RedemCallback callback;

	RedemPopupCloseListener(RedemCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		callback.activity.dismissPopDialog();
		if (callback.activity.passwordDialog != null
				&& callback.activity.passwordDialog.isShowing()) {
			callback.activity.passwordDialog.dismiss();
			callback.activity.passwordDialog = null;
		}
	}
	
}
