/*
 * Handles the SMS code check for OpenAccountActivity. It dismisses the loading progress and clears
 * checkCodeRequest. A CheckCodeResponse whose result is "0" hides the error text and proceeds to
 * setup. Any other result shows an input-error message, and a failed or wrong-typed response shows
 * a toast.
 */
package com.baidu.vsfinance.activities;

import android.view.View;
import android.widget.Toast;

import com.baidu.vsfinance.response.CheckCodeResponse;
import com.common.async_http.HttpResult;
import com.common.async_http.ResponseCallback;

class CheckCodeCallback extends ResponseCallback {

	final OpenAccountActivity activity;
	
	CheckCodeCallback(final OpenAccountActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onRequestComplete(HttpResult httpResult) {
		activity.dismissLoadingProgress();
		this.activity.checkCodeRequest = null;
		if (httpResult.isSuccess() && httpResult.getData() != null && httpResult.getData() instanceof CheckCodeResponse) {
			activity.checkCodeResponse = (CheckCodeResponse)httpResult.getData();
			// Only the exact string "0" is a match; getResult() must not be null for this call.
			if (activity.checkCodeResponse.getResult().equals("0")) {
				activity.errorText.setVisibility(View.INVISIBLE);
				activity.proceedToSetup();
			}
			else {
				activity.errorText.setText("验证码输入错误");
				activity.errorText.setVisibility(View.VISIBLE);
			}
		}
		else {
			Toast.makeText(activity, "失败", Toast.LENGTH_SHORT).show();	
		}		
	}
	
}
