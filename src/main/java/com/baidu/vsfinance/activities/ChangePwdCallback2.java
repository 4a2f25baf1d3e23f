/*
 * Handles the verify request of VendorChangePwdActivity. A ChangePwdResponse is stored, given the
 * HttpResult message, and shown through showCardHint. Status 6000 or a missing network shows the
 * overlay, and other failures show a toast.
 */
package com.baidu.vsfinance.activities;

import android.widget.Toast;

import com.baidu.vsfinance.response.ChangePwdResponse;
import com.common.async_http.HttpResult;
import com.common.async_http.ResponseCallback;
import com.common.util.DeviceInfoHelper;

class ChangePwdCallback2 extends ResponseCallback {

	final VendorChangePwdActivity activity;
	
	ChangePwdCallback2(VendorChangePwdActivity vendorChangePwdActivity) {
		activity = vendorChangePwdActivity;
	}

	@Override
	public void onRequestComplete(HttpResult result) {
		// ChangePwdSubmitCallback clears the same verifyRequest field, so both requests share one
		// in-flight slot.
		activity.verifyRequest = null;
		activity.dismissLoadingProgress();
		if (result != null && result.isSuccess() && result.getData() != null && result.getData() instanceof ChangePwdResponse) {
			activity.cardInfoResponse = (ChangePwdResponse) result.getData();
			// Copies the HttpResult message into the response so one object carries both.
			activity.cardInfoResponse.setMessage(result.getMsg());
			activity.showCardHint();
		} else {
			if (result != null && result.getStatus() == 6000) {
				activity.setOverlayVisible(true);
			} else {
				if (!DeviceInfoHelper.getInstance().isNetworkAvailable(activity.getApplicationContext())) {
					activity.setOverlayVisible(true);
				} else {
					Toast.makeText(activity.getApplicationContext(), "抱歉，加载失败，请重试", Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

}
