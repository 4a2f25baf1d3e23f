/*
 * Closes the login-again activity as soon as the login web view signals that its flow has
 * finished.
 */
package com.baidu.vsfinance.activities;

import com.baidu.sapi2.SapiWebView.OnFinishCallback;

// 直接关闭
class BaiduLoginFinishListener implements OnFinishCallback {
	final BaiduLoginAgainActivity activity;
	BaiduLoginFinishListener(BaiduLoginAgainActivity a){activity=a;}
	@Override
	public void onFinish() {
		activity.finish();
	}
	
}
