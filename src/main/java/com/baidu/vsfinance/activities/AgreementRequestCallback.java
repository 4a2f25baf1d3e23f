/*
 * Handles the reply to the agreement request for AgreementActivity. A successful reply carrying an
 * AgreementResponse with a non-empty message is rendered as HTML into titleView. Any other outcome
 * shows a toast: the server's own message for status 401, otherwise a fixed failure text. Either
 * way the loading indicator is dismissed and agreementRequest is cleared, so a later request can
 * be tracked again.
 */
package com.baidu.vsfinance.activities;

import android.text.Html;
import android.widget.Toast;

import com.baidu.vsfinance.response.AgreementResponse;
import com.common.async_http.HttpResult;
import com.common.async_http.ResponseCallback;
import com.common.util.StringUtils;

class AgreementRequestCallback extends ResponseCallback {
	final AgreementActivity activity;

	AgreementRequestCallback(AgreementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRequestComplete(HttpResult result) {
		if (result.isSuccess() && result.getData() != null && result.getData() instanceof AgreementResponse) {
			activity.agreementResponse = (AgreementResponse) result.getData();
			if (activity.agreementResponse != null && !StringUtils.isEmpty(activity.agreementResponse.getMessage())) {
				activity.titleView.setText(Html.fromHtml(activity.agreementResponse.getMessage()));
			} else {
				Toast.makeText(activity.getApplicationContext(), "协议获取失败", Toast.LENGTH_SHORT).show();
			}
		} else {
			if (result.getStatus() == 401) {
				Toast.makeText(activity.getApplicationContext(), result.getMsg(), Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(activity.getApplicationContext(), "协议获取失败", Toast.LENGTH_SHORT).show();
			}
		}
		activity.dismissLoadingProgress();
		activity.agreementRequest = null;
	}
}
