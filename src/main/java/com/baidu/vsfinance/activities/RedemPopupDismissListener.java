/*
 * Button of the popup that RedemCallback shows on status 501; it only closes that popup and leaves
 * the activity open.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

class RedemPopupDismissListener implements View.OnClickListener {
	
	final RedemCallback callback;

	RedemPopupDismissListener(RedemCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		callback.activity.dismissPopDialog();
	}
	
}
