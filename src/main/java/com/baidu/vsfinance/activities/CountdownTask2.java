/*
 * Ticks the get-code countdown once per second. Each run decrements countdown, shows the seconds
 * left and reposts countdownRunnable; at zero it re-enables the button with its default label.
 * Example: 2 shows "1秒后重新获取", and the next run reaches 0 and enables the button.
 */
package com.baidu.vsfinance.activities;

import com.baidu.vsfinance.AppRuntime;

class CountdownTask2 implements Runnable {

	final VendorChangePwdActivity activity;
	
	CountdownTask2(VendorChangePwdActivity vendorChangePwdActivity) {
		activity = vendorChangePwdActivity;
	}

	public void run() {
		activity.countdown--;
		if (activity.countdown > 0) {
			activity.getCodeButton.setText(activity.countdown + "秒后重新获取");
			AppRuntime.mainHandler.postDelayed(activity.countdownRunnable, 1000);
		} else {
			activity.getCodeButton.setEnabled(true);
			activity.getCodeButton.setText("获取验证码");
		}
	}

}
