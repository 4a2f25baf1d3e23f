/*
 * Handles the SMS code response for NewQuickOpenActivity. It clears sendCodeRequest. On success it
 * stores the QuickCodeResponse and calls handleCodeResponse. On failure it re-enables the code
 * button and shows an error under the mobile field. That error uses the message of the previous
 * codeResponse if one exists, or a default retry text.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

import com.baidu.vsfinance.response.QuickCodeResponse;
import com.common.async_http.HttpResult;
import com.common.async_http.ResponseCallback;
import com.common.util.StringUtils;

class QuickCodeCallback extends ResponseCallback {
	final NewQuickOpenActivity activity;

	QuickCodeCallback(final NewQuickOpenActivity activity) {
		this.activity = activity;
	}
		
	@Override
	public void onRequestComplete(HttpResult httpResult) {
		this.activity.sendCodeRequest = null;
		if (httpResult == null || !httpResult.isSuccess() || httpResult.getData() == null || !(httpResult.getData() instanceof QuickCodeResponse)) {
	    	this.activity.getCodeButton.setEnabled(true);
			this.activity.getCodeButton.setText("获取验证码");
			if (this.activity.codeResponse != null) {
				if (StringUtils.isEmpty(this.activity.codeResponse.getMessage())) {
					// The default is written into the stored response, so later failures reuse it.
					this.activity.codeResponse.setMessage("验证码获取失败，请重试");
				}
		    	this.activity.mobileErrorView.setVisibility(View.VISIBLE);				
				this.activity.mobileErrorView.setText(this.activity.codeResponse.getMessage());
			}
			else {
		    	this.activity.mobileErrorView.setVisibility(View.VISIBLE);				
				this.activity.mobileErrorView.setText("验证码获取失败，请重试");
			}
		}
		else {
			this.activity.codeResponse = (QuickCodeResponse)httpResult.getData();
			this.activity.handleCodeResponse();				
		}		
	}	
}
