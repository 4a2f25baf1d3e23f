/*
 * Finishes the login flow for BaiduLoginActivity after the activity-info request. It clears
 * howActivityRequest and sets the shared timeout. When isActivityEnabled is true, it shows a popup
 * with the response's title, message and button text. Otherwise, or when the request fails, it
 * calls onLoginSuccess at once.
 */
package com.baidu.vsfinance.activities;

import com.baidu.vsfinance.requests.HowActivityRequest.HowActivityResponse;
import com.common.async_http.HttpResult;
import com.common.async_http.ResponseCallback;
import com.common.net.HttpClientWrapper;

class HowActivityCallback extends ResponseCallback {

	final BaiduLoginActivity activity;
	
	HowActivityCallback(final BaiduLoginActivity activity) {
		this.activity = activity;
	}	
	
	@Override
	public void onRequestComplete(HttpResult httpResult) {
		activity.howActivityRequest = null;
		// A static field, set before any branch, so the value holds for every later request made
		// through HttpClientWrapper.
		HttpClientWrapper.DEFAULT_TIMEOUT = 62000;
		if (httpResult.isSuccess() && httpResult.getData() != null && httpResult.getData() instanceof HowActivityResponse) {
			activity.howActivityResponse = (HowActivityResponse)httpResult.getData();
			if (activity.isActivityEnabled()) {
				activity.showPopDialog(activity.howActivityResponse.getTitle(), activity.howActivityResponse.getMessage(), activity.howActivityResponse.getBtn_text(), new ConfirmPopClickListener(this));
			}
			else {
				activity.onLoginSuccess();
			}
		}
		else {
			activity.onLoginSuccess();
		}		
	}	
}
