/*
 * Stores a GetCodeResponse only when the request succeeds with data, leaving the previous value
 * otherwise. It then calls handleGetCodeResult on every outcome.
 */
package com.baidu.vsfinance.activities;

import com.baidu.vsfinance.response.GetCodeResponse;
import com.common.async_http.HttpResult;
import com.common.async_http.ResponseCallback;

class GetCodeCallback2 extends ResponseCallback {

	final VendorChangePwdActivity activity;
	
	GetCodeCallback2(VendorChangePwdActivity vendorChangePwdActivity) {
		activity = vendorChangePwdActivity;
	}

	@Override
	public void onRequestComplete(HttpResult result) {
		activity.getCodeRequest = null;
		if (result.isSuccess() && result.getData() != null) {
			activity.getCodeResponse = (GetCodeResponse) result.getData();
		}
		activity.handleGetCodeResult();
	}
	
}
