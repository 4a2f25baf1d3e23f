/*
 * One-second tick of QuickOpenActivity's resend countdown. It decrements countdown, and while the
 * count stays above zero it shows the remaining seconds and reposts itself through
 * countdownRunnable.
 */
package com.baidu.vsfinance.activities;

import com.baidu.vsfinance.AppRuntime;

class CountdownTask implements Runnable {
	
	final QuickOpenActivity activity;

	CountdownTask(QuickOpenActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.countdown--;
		// When the count goes from 1 to 0, nothing is reposted and the chain ends with the send
		// button re-enabled.
		if (activity.countdown > 0) {
			activity.sendCodeButton.setText(activity.countdown + "秒后重新获取");
			AppRuntime.mainHandler.postDelayed(activity.countdownRunnable, 1000);
		} else {
			activity.sendCodeButton.setEnabled(true);
			activity.sendCodeButton.setText("获取验证码");
		}
	}
	
}
