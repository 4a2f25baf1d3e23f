/*
 * Click listener that only closes QuickOpenActivity's popup through dismissPopupDialog.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

class DismissPopupListener implements View.OnClickListener {
	
	final QuickOpenActivity activity;

	DismissPopupListener(QuickOpenActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.dismissPopupDialog();
	}
	
}
