/*
 * One tick of the resend countdown. It decrements countdown and, while the count is above zero,
 * shows the seconds left and reposts countdownRunnable after 1000 ms. At zero it re-enables the
 * code button.
 */
package com.baidu.vsfinance.activities;

import com.baidu.vsfinance.AppRuntime;

class ResendCodeTimer implements Runnable {
	final NewQuickOpenActivity activity;
	
	ResendCodeTimer(final NewQuickOpenActivity activity) {
		this.activity = activity;
	}		
	
	@Override
    public void run() {
    	this.activity.countdown--;
    	// For example, countdown 2 becomes 1 and reposts; the next tick reaches 0 and re-enables
    	// the button.
    	if (this.activity.countdown > 0) {
    		this.activity.getCodeButton.setText(this.activity.countdown + "秒后重新获取");
        	AppRuntime.mainHandler.postDelayed(this.activity.countdownRunnable, 1000);        		
    	}
    	else {
    		this.activity.getCodeButton.setEnabled(true);
    		this.activity.getCodeButton.setText("获取验证码");
    	}
    }
}
