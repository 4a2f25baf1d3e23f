/*
 * Button action for the 502 pay error dialog: it dismisses the dialog, closes all activities
 * through finishAllActivities, then opens the app market through FundUtils.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

import com.baidu.vsfinance.util.FundUtils;

class PayErrorDialogListener implements View.OnClickListener {
	final PayRequestCallback requestCallback;
	PayErrorDialogListener(PayRequestCallback requestCallback) {
		this.requestCallback = requestCallback;
	}


	@Override
	public void onClick(View view) {
		requestCallback.activity.dismissPopDialog();
		requestCallback.activity.finishAllActivities();
		FundUtils.openAppMarket(requestCallback.activity);
	}

}
