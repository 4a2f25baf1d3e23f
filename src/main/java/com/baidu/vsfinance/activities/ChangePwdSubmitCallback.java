/*
 * Handles the password-change submit result. A ChangePwdResponse gets the server message and is
 * checked by its own status. Status "1" hides the tip and calls openSettingPwd, and any other
 * status shows the message in loadingTipView. A failed or mistyped result shows a retry toast.
 */
package com.baidu.vsfinance.activities;

import android.view.View;
import android.widget.Toast;

import com.baidu.vsfinance.response.ChangePwdResponse;
import com.common.async_http.HttpResult;
import com.common.async_http.ResponseCallback;
import com.common.util.StringUtils;

class ChangePwdSubmitCallback extends ResponseCallback {

	final VendorChangePwdActivity activity;
	
	ChangePwdSubmitCallback(VendorChangePwdActivity vendorChangePwdActivity) {
		activity = vendorChangePwdActivity;
	}

	@Override
	public void onRequestComplete(HttpResult result) {
		activity.verifyRequest = null;
		activity.dismissLoadingProgress();
		if (result != null && result.isSuccess() && result.getData() != null && result.getData() instanceof ChangePwdResponse) {
			activity.cardInfoResponse = (ChangePwdResponse) result.getData();
			activity.cardInfoResponse.setMessage(result.getMsg());
			// Example: status "0", null or "" shows the message in the tip; only "1" continues.
			if (StringUtils.isEmpty(activity.cardInfoResponse.getStatus())
					|| !activity.cardInfoResponse.getStatus().equals("1")) {
				activity.loadingTipView.setText(activity.cardInfoResponse.getMessage());
				activity.loadingTipView.setVisibility(View.VISIBLE);
			} else {
				if (activity.loadingTipView.getVisibility() == View.VISIBLE) {
					activity.loadingTipView.setVisibility(View.INVISIBLE);
				}
				activity.openSettingPwd();
			}
		} else {
			// On transport failure the tip view is left unchanged.
			Toast.makeText(activity.getApplicationContext(), "抱歉，提交失败了，请重新试试", Toast.LENGTH_SHORT).show();
		}
	}

}
