/*
 * Receives the login results for BaiduLoginActivity. On success it saves the gesture lock and then
 * requests the activity check. On failure it shows a toast with the result code. Forgot-password
 * opens ForgetPwdActivity.
 */
package com.baidu.vsfinance.activities;

import android.content.Intent;
import android.widget.Toast;

import com.baidu.sapi2.shell.listener.AuthorizationListener;

class BaiduLoginListener extends AuthorizationListener {
	final BaiduLoginActivity activity;

	BaiduLoginListener(final BaiduLoginActivity activity) {
		this.activity = activity;
	}	

    @Override 
	public void onSuccess() {
		this.activity.saveGestureLock();
		this.activity.requestHowActivity();
	}
	
    @Override 
	public void onFailed(int resultCode, String msg) {
		// The result code goes into the message; for example, code 3 shows 登录失败(3).
		Toast.makeText(this.activity, String.format("登录失败(%d)", resultCode), Toast.LENGTH_SHORT).show();
	}
    
    @Override
    public boolean onForgetPwd() {
    	Intent intent = new Intent(this.activity, ForgetPwdActivity.class);
    	this.activity.startActivity(intent);
    	return true;
    }

}
