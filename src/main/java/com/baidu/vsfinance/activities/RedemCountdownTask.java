/*
 * One-second tick of RedemActivity's resend countdown, shown on the send_code view inside
 * passwordDialogView. It decrements countdownSeconds, then updates the label and reposts
 * countdownRunnable while the count is above zero. At zero, the button is re-enabled with its
 * original text.
 */
package com.baidu.vsfinance.activities;

import android.widget.TextView;

import com.baidu.vsfinance.AppRuntime;
import com.baidu.vsfinance.R;

class RedemCountdownTask implements Runnable {
	
	final RedemActivity activity;

	RedemCountdownTask(RedemActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.countdownSeconds--;
		// If passwordDialogView is null, the count still drops but nothing is reposted, so the
		// countdown stops.
		if (activity.passwordDialogView != null) {
			if (activity.countdownSeconds > 0) {
				((TextView) activity.passwordDialogView
						.findViewById(R.id.send_code))
						.setText(activity.countdownSeconds + "秒后重新获取");
				AppRuntime.mainHandler.postDelayed(activity.countdownRunnable,
						1000);
			} else {
				TextView smsButton = (TextView) activity.passwordDialogView
						.findViewById(R.id.send_code);
				smsButton.setEnabled(true);
				smsButton.setText("获取验证码");
			}
		}
	}
	
}
