/*
 * Button action for the pay network-error dialog: it dismisses the dialog, closes any password
 * dialog that is showing and clears that field so it is not reused, then finishes the buy
 * activity.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

class PayNetworkErrorListener implements View.OnClickListener {
	final PayRequestCallback requestCallback;
	PayNetworkErrorListener(PayRequestCallback requestCallback) {
		this.requestCallback = requestCallback;
	}

	@Override
	public void onClick(View view) {
		requestCallback.activity.dismissPopDialog();
		if (requestCallback.activity.passwordDialog != null && requestCallback.activity.passwordDialog.isShowing()) {
			requestCallback.activity.passwordDialog.dismiss();
			requestCallback.activity.passwordDialog = null;
		}
		requestCallback.activity.finish();
		
	}
	
}
