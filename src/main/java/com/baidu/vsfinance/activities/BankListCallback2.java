/*
 * Handles the bank-list request result. A successful VendorBankListResponse is stored on the
 * activity and updateBankList is called. Otherwise status 401 shows the server message in a toast,
 * status 6000 or a missing network shows the overlay, and any other failure shows a generic retry
 * toast.
 */
package com.baidu.vsfinance.activities;

import android.widget.Toast;

import com.baidu.vsfinance.response.VendorBankListResponse;
import com.common.async_http.HttpResult;
import com.common.async_http.ResponseCallback;
import com.common.util.DeviceInfoHelper;

class BankListCallback2 extends ResponseCallback {

	final VendorBankListActivity activity;
	
	BankListCallback2(VendorBankListActivity vendorBankListActivity) {
		this.activity = vendorBankListActivity;
	}

	@Override
	public void onRequestComplete(HttpResult result) {		
		// The pending request is cleared and progress dismissed before branching, so both happen
		// on every outcome and a new load can start.
		activity.bankListRequest = null;
		activity.dismissLoadingProgress();
		
		if (result != null && result.getData() != null && result.isSuccess() && result.getData() instanceof VendorBankListResponse) {
			activity.bankListResponse = (VendorBankListResponse) result.getData();
			activity.updateBankList();
		} else {
			if (result != null && result.getStatus() == 401) {
				Toast.makeText(activity.getApplicationContext(), result.getMsg(), Toast.LENGTH_SHORT).show();
			} else if (result != null && result.getStatus() == 6000) {
				activity.setOverlayVisible(true);
			} else {
				if (!DeviceInfoHelper.getInstance().isNetworkAvailable(activity.getApplicationContext())) {
					activity.setOverlayVisible(true);
				} else {
					Toast.makeText(activity.getApplicationContext(), "抱歉，加载失败，请重新试试", Toast.LENGTH_SHORT).show();
				}
			}
		}
	}


}
