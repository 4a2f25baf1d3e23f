/*
 * Send-code click handler that acts only when no codeRequest is pending. It then hides the given
 * view and calls requestVerifyCode with the stored text, so taps while a request is pending are
 * ignored.
 */
package com.baidu.vsfinance.activities;

import android.view.View;
import android.widget.TextView;

class RedemSendCodeListener implements View.OnClickListener {
	
	final RedemActivity activity;
	final TextView view;
	final String text;

	RedemSendCodeListener(RedemActivity activity, TextView view, String text) {
		this.activity = activity;
		this.view = view;
		this.text = text;
	}

	@Override
	public void onClick(View clicked) {
		if (activity.codeRequest == null) {
			view.setVisibility(View.GONE);
			activity.requestVerifyCode(text);
		}
	}
	
}
