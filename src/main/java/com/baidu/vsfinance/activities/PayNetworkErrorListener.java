package com.baidu.vsfinance.activities;

import android.view.View;

/**
 * Closes the pop dialog and any showing progress dialog, clearing that field, before finishing the
 * buy activity.
 */
class PayNetworkErrorListener implements View.OnClickListener {
	final PayRequestCallback requestCallback;
	PayNetworkErrorListener(PayRequestCallback requestCallback) {
		this.requestCallback = requestCallback;
	}

	@Override
	public void onClick(View view) {
		requestCallback.activity.dismissPopDialog();
		if (requestCallback.activity.progressDialog != null && requestCallback.activity.progressDialog.isShowing()) {
			requestCallback.activity.progressDialog.dismiss();
			requestCallback.activity.progressDialog = null;
		}
		requestCallback.activity.finish();
		
	}
	
}
