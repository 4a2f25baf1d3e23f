package com.baidu.vsfinance.activities;

import android.widget.TextView;

import com.baidu.vsfinance.AppRuntime;
import com.baidu.vsfinance.R;

/**
 * One tick of the code-request countdown, re-posted every 1000 ms through
 * activity.countdownTask.
 */
class CodeCountdownTask implements Runnable {
	final FundBuyActivity activity;
	CodeCountdownTask(FundBuyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// The count drops before the check, so starting at 60 the first tick shows 59. The tick
		// that reaches 0 re-enables the button.
		activity.countdownSeconds--;
		// With no passwordView nothing is re-posted, so the countdown stops.
		if(activity.passwordView != null){
			if(activity.countdownSeconds > 0 ){
				TextView getCodeTextView = (TextView)activity.passwordView.findViewById(R.id.btn_get_code);
				getCodeTextView.setText(activity.countdownSeconds + "秒后重新获取");
				AppRuntime.mainHandler.postDelayed(activity.countdownTask, 1000);
			}else{
				TextView getCodeTextView = (TextView)activity.passwordView.findViewById(R.id.btn_get_code);
				getCodeTextView.setEnabled(true);
				getCodeTextView.setText("获取验证码");
			}
		}
		
	}
}
