/*
 * Handles the reply to FhDetailActivity's detail request. It clears the activity's pending-request
 * reference and hides the loading indicator. It then either stores and binds a FhDetailResponse,
 * or shows the overlay or a failure toast.
 */
package com.baidu.vsfinance.activities;

import android.widget.Toast;

import com.baidu.vsfinance.response.FhDetailResponse;
import com.common.async_http.HttpResult;
import com.common.async_http.ResponseCallback;
import com.common.util.DeviceInfoHelper;

class FhDetailLoadListener extends ResponseCallback {

	final FhDetailActivity activity;

	FhDetailLoadListener(FhDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRequestComplete(HttpResult result) {
		// The reference is cleared before the outcome is checked, so it is null after success and
		// after failure alike.
		activity.detailRequest = null;
		activity.dismissLoadingProgress();

		if (result != null 
				&& result.isSuccess()
				&& result.getData() != null
				&& result.getData() instanceof FhDetailResponse) {
			
			activity.response = (FhDetailResponse) result.getData();
			activity.bindResponse();
			
		} else {
			
			// Status 6000 shows the overlay and returns, skipping the network check and the toast.
			if (result != null && result.getStatus() == 6000) {
				activity.setOverlayVisible(true);
				return;
			}
			
			/*判断网络*/
			if (!DeviceInfoHelper.getInstance().isNetworkAvailable(activity.getApplicationContext())) {
				activity.setOverlayVisible(true); // 没有网络
			} else {
				Toast.makeText(activity.getApplicationContext(), "抱歉，加载失败!", Toast.LENGTH_SHORT).show();
			}
			
		}
	}

}
