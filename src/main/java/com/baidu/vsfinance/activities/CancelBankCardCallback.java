/*
 * Handles the check request that runs before unbinding a given bank. On success it stores the
 * CancelBankCardResponse and passes the bank to handleUnbind. On failure, if an earlier response
 * is still stored, result 3 is shown. Otherwise status 6000 shows result 2, status 401 toasts the
 * server message, and any other failure toasts a generic retry message.
 */
package com.baidu.vsfinance.activities;

import android.widget.Toast;

import com.baidu.vsfinance.models.Bank;
import com.baidu.vsfinance.response.CancelBankCardResponse;
import com.common.async_http.HttpResult;
import com.common.async_http.ResponseCallback;

class CancelBankCardCallback extends ResponseCallback {

	final VendorBankListActivity activity;
	final Bank bank;
	
	CancelBankCardCallback(VendorBankListActivity vendorBankListActivity,
			Bank bankObj) {
		activity = vendorBankListActivity;
		bank = bankObj;
	}


	@Override
	public void onRequestComplete(HttpResult result) {
		// Cleared and dismissed first so both happen on success and failure alike.
		activity.checkUnbindRequest = null;
		activity.dismissLoadingProgress();
		if (result != null && result.isSuccess() && result.getData() != null && result.getData() instanceof CancelBankCardResponse) {
			activity.bankCardUnbindResponse = (CancelBankCardResponse) result.getData();
			activity.handleUnbind(bank);
		} else {
			if (activity.bankCardUnbindResponse != null) {
				activity.showBankCardUnbindResult(3, bank);
			} else {
				if (result != null && result.getStatus() == 6000) {
					activity.showBankCardUnbindResult(2, bank);
				} else if (result != null && result.getStatus() == 401) {
					Toast.makeText(activity.getApplicationContext(), result.getMsg(), Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(activity.getApplicationContext(), "提交失败了，请重新试试", Toast.LENGTH_SHORT).show();
				}
			}
		}
	}
	
}
