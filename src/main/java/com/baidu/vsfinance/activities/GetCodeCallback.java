/*
 * Stores the SMS code response for OpenAccountActivity. It clears getCodeRequest, keeps the data
 * only when it is a GetCodeResponse, and calls onCodeRequestResult on every outcome.
 */
package com.baidu.vsfinance.activities;

import com.baidu.vsfinance.response.GetCodeResponse;
import com.common.async_http.HttpResult;
import com.common.async_http.ResponseCallback;

class GetCodeCallback extends ResponseCallback {

	final OpenAccountActivity activity;
	
	GetCodeCallback(final OpenAccountActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onRequestComplete(HttpResult httpResult) {
		activity.getCodeRequest = null;
		if (httpResult.isSuccess() && httpResult.getData() != null && httpResult.getData() instanceof GetCodeResponse) {
			activity.getCodeResponse = (GetCodeResponse)httpResult.getData();
		}		
		// Also called on failure, with getCodeResponse left at its previous value.
		activity.onCodeRequestResult();
	}
	
}
