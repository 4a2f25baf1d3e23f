/*
 * Routes the password-reset web view's back action to activity.goBackOrFinish.
 */
package com.baidu.vsfinance.activities;

import com.baidu.sapi2.SapiWebView.OnBackCallback;

class ForgetPwdBackCallback implements OnBackCallback{
	final ForgetPwdActivity activity;
	ForgetPwdBackCallback(ForgetPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBack() {
		activity.goBackOrFinish();
	}

}
