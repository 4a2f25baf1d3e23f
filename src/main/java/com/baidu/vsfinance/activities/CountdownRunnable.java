/*
 * One tick of the verification-code countdown. It reposts itself through the main handler every
 * second until the count reaches zero, then re-enables the button with its default text.
 */
package com.baidu.vsfinance.activities;

import android.widget.TextView;

import com.baidu.vsfinance.AppRuntime;
import com.baidu.vsfinance.R;

class CountdownRunnable implements Runnable {
	final VendorBankListActivity activity;

	CountdownRunnable(VendorBankListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		this.activity.countdownSeconds--;
		// With no dialog the runnable does not repost itself, so the countdown stops. Starting
		// from 60, the first tick shows 59.
		if(this.activity.dialogView != null) {
			if(this.activity.countdownSeconds > 0) {
				TextView button = (TextView) this.activity.dialogView.findViewById(R.id.check_code);
				button.setText(this.activity.countdownSeconds + "秒后重新获取");
				AppRuntime.mainHandler.postDelayed(this.activity.countdownRunnable, 1000L);
			}
			else {
				TextView button = (TextView) this.activity.dialogView.findViewById(R.id.check_code);
				button.setEnabled(true);
				button.setText("获取验证码");
			}
		}
	}
}
