/*
 * Handles the bank-list response for OpenAccountActivity. It clears the activity's pending
 * bankRequest, then either stores the BankListResponse and refreshes the bank grid, or dismisses
 * the loading progress and picks an error path by status. Status 502 shows the response's title
 * and message in a dialog whose button exits through BankListErrorListener. With no response data,
 * it finishes all activities and opens the app market at once.
 */
package com.baidu.vsfinance.activities;

import android.widget.Toast;

import com.baidu.vsfinance.requests.GetBankRequest.BankListResponse;
import com.baidu.vsfinance.util.FundUtils;
import com.common.async_http.HttpResult;
import com.common.async_http.ResponseCallback;

class BankListCallback extends ResponseCallback {

	final OpenAccountActivity activity;
	
	BankListCallback(final OpenAccountActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onRequestComplete(HttpResult httpResult) {
		// Cleared on every outcome, so the activity no longer holds a finished request.
		this.activity.bankRequest = null;
		if (httpResult.isSuccess() && httpResult.getData() != null && httpResult.getData() instanceof BankListResponse) {
			activity.bankListResponse = (BankListResponse) httpResult.getData();
			// The success branch does not dismiss the loading progress here; only the failure
			// branch does.
			activity.refreshBankGrid();
		}
		else {
			activity.dismissLoadingProgress();
			if (httpResult.getStatus() == 502) {
				// This cast holds only when the data is null or a BankListResponse; null leads to
				// the app-market branch below.
				activity.bankListResponse = (BankListResponse) httpResult.getData();
				if (activity.bankListResponse != null) {
					activity.showPopDialog(activity.bankListResponse.getTitle(), activity.bankListResponse.getMessage(), false, new BankListErrorListener(this));
				}
				else {
					activity.finishAllActivities();
					FundUtils.openAppMarket(activity);
				}
			}
			else if (httpResult.getStatus() == 401) {
				Toast.makeText(activity.getApplicationContext(), httpResult.getMsg(), Toast.LENGTH_SHORT).show();
			}
			else {
				Toast.makeText(activity.getApplicationContext(), "获取银行卡列表失败", Toast.LENGTH_SHORT).show();
			}
		}
	}
	
}
