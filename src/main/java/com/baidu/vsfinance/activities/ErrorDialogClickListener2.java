/*
 * Button handler for the error dialog that SearchRequestCallback shows on status 502. It dismisses
 * the dialog, finishes all activities and opens the app market.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

import com.baidu.vsfinance.util.FundUtils;

class ErrorDialogClickListener2 implements View.OnClickListener {
	final SearchRequestCallback owner;

	ErrorDialogClickListener2(SearchRequestCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		this.owner.activity.dismissPopDialog();
		this.owner.activity.finishAllActivities();
		FundUtils.openAppMarket(this.owner.activity);
	}
}
