/*
 * Hosts the SAPI web view for the forgotten-password flow and hands its back and finish events to
 * callbacks that hold this activity.
 */
package com.baidu.vsfinance.activities;

import android.app.Activity;
import android.os.Bundle;

import com.baidu.sapi2.SapiWebView;
import com.baidu.vsfinance.R;

public class ForgetPwdActivity extends Activity {
	
	private SapiWebView webView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forget_pwd);
		initWebView();
	}

	protected void initWebView() {
		webView = (SapiWebView) findViewById(R.id.forget_pwd_webview);
		webView.setOnBackCallback(new ForgetPwdBackCallback(this));
		webView.setOnFinishCallback(new ForgetPwdFinishCallback(this));
		webView.loadForgetPwd();
	}
	
	/**
	 * Steps back through the web page history while it can, and closes the activity once there are
	 * no pages left to go back to.
	 */
	final void goBackOrFinish() {
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			finish();
		}
	}

}
