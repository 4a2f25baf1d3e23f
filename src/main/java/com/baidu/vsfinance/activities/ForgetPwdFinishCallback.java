/*
 * Closes the password-reset activity when its web view reports that the flow has finished.
 */
package com.baidu.vsfinance.activities;

import com.baidu.sapi2.SapiWebView.OnFinishCallback;

class ForgetPwdFinishCallback implements OnFinishCallback {
	final ForgetPwdActivity activity;
	ForgetPwdFinishCallback(ForgetPwdActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onFinish() {
		activity.finish();
	}
	
}
