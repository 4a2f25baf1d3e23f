/*
 * Handles the verification-code reply for QuickOpenActivity. A QuickCodeResponse is stored in
 * codeResponse and passed to handleCodeResponse. Any other result shows the SMS error view,
 * re-enables the send button with its original label, and shows an error message.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

import com.baidu.vsfinance.response.QuickCodeResponse;
import com.common.async_http.HttpResult;
import com.common.async_http.ResponseCallback;
import com.common.util.StringUtils;

class QuickCodeCallback2 extends ResponseCallback {
	
	final QuickOpenActivity activity;

	QuickCodeCallback2(QuickOpenActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRequestComplete(HttpResult result) {

		if (result != null && result.isSuccess() && result.getData() != null
				&& result.getData() instanceof QuickCodeResponse) {
			activity.codeResponse = (QuickCodeResponse) result.getData();
			activity.handleCodeResponse();
		} else {
			activity.smsErrorView.setVisibility(View.VISIBLE);
			activity.sendCodeButton.setEnabled(true);
			activity.sendCodeButton.setText("获取验证码");
			// The message comes from a codeResponse kept from an earlier reply, if there is one.
			// An empty message there is replaced with the default retry text, which also changes
			// the stored response.
			if (activity.codeResponse != null) {
				if (StringUtils.isEmpty(activity.codeResponse.getMessage())) {
					activity.codeResponse.setMessage("验证码获取失败，请重试");
				}
				activity.smsErrorView.setText(activity.codeResponse.getMessage());
			} else {
				activity.smsErrorView.setText("验证码获取失败，请重试");
			}
		}
	}
	
}
