/*
 * Dialog button handler reached through an IncomeRecordResponseCallback. It dismisses the callback
 * activity's pop-up, finishes all activities, then opens the app market with that activity.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

import com.baidu.vsfinance.util.FundUtils;

class ExitDialogClickListener implements View.OnClickListener {
	final IncomeRecordResponseCallback callback;

	ExitDialogClickListener(IncomeRecordResponseCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		callback.activity.dismissPopDialog();
		callback.activity.finishAllActivities();
		FundUtils.openAppMarket(callback.activity);
	}
}
