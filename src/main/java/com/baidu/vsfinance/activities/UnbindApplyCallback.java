/*
 * Handles the unbind application result for a bank. A CancelCardReponse is stored and passed with
 * the bank to handleCancelResponse. Any other outcome, including a null result, shows a retry
 * toast.
 */
package com.baidu.vsfinance.activities;

import android.widget.Toast;

import com.baidu.vsfinance.models.Bank;
import com.baidu.vsfinance.response.CancelCardReponse;
import com.common.async_http.HttpResult;
import com.common.async_http.ResponseCallback;

class UnbindApplyCallback extends ResponseCallback {

	final VendorBankListActivity activity;
	final Bank bank;

	UnbindApplyCallback(VendorBankListActivity vendorBankListActivity,
			Bank bankObj) {
		this.activity = vendorBankListActivity;
		this.bank = bankObj;
	}

	@Override
	public void onRequestComplete(HttpResult result) {
		// Done before branching so progress and the request slot are released on failure too.
		activity.dismissLoadingProgress();
		activity.unbindRequest = null;
		if (result != null && result.isSuccess() && result.getData() != null && result.getData() instanceof CancelCardReponse) {
			activity.cardUnbindResponse = (CancelCardReponse) result.getData();
			activity.handleCancelResponse(activity.cardUnbindResponse, bank);
		} else {
			Toast.makeText(activity.getApplicationContext(), "解绑申请提交失败，请重新试试", Toast.LENGTH_SHORT).show();
		}
	}

}
