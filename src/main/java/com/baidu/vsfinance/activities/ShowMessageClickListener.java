/*
 * Hides the message view and requests a code for the stored phone, but ignores clicks while
 * getCodeRequest is non-null, allowing one request at a time.
 */
package com.baidu.vsfinance.activities;

import android.view.View;
import android.widget.TextView;

class ShowMessageClickListener implements View.OnClickListener {

	final VendorBankListActivity activity;
	final TextView message;
	final String phone;

	ShowMessageClickListener(VendorBankListActivity vendorBankListActivity, TextView textView, String phoneNumber) {
		activity = vendorBankListActivity;
		message = textView;
		phone = phoneNumber;
	}

	public void onClick(View v) {
		if (activity.getCodeRequest == null) {
			message.setVisibility(View.GONE);
			activity.requestVerifyCode(phone);
		}
	}
	
}
