/*
 * Stores a ZccgResponse and calls refreshList on success. On failure it only clears zccgRequest
 * and dismisses progress, so the shown list stays as it was.
 */
package com.baidu.vsfinance.activities;

import com.baidu.vsfinance.response.ZccgResponse;
import com.common.async_http.HttpResult;
import com.common.async_http.ResponseCallback;

class ZccgCallback extends ResponseCallback {

	final ZccgActivity activity;

	ZccgCallback(ZccgActivity zccgActivity) {
		activity = zccgActivity;
	}

	@Override
	public void onRequestComplete(HttpResult result) {
		activity.zccgRequest = null;

		activity.dismissLoadingProgress();
		if (result != null && result.isSuccess() && result.getData() != null && result.getData() instanceof ZccgResponse) {
			activity.zccgResponse = (ZccgResponse) result.getData();
			activity.refreshList();
		}
	}

}
