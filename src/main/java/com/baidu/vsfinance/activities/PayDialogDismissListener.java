/*
 * Button action for the 501 pay failure dialog; it only dismisses the buy activity's pop dialog,
 * which it reaches through the callback.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

class PayDialogDismissListener implements View.OnClickListener {
	final PayRequestCallback requestCallback;
	PayDialogDismissListener(PayRequestCallback requestCallback) {
		this.requestCallback = requestCallback;
	}


	@Override
	public void onClick(View view) {
		requestCallback.activity.dismissPopDialog();
		
	}
	
}
