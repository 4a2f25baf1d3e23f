/*
 * Handles the button of the dialog that AssestRequestCallback shows for a 502 response that has a
 * body: it closes the dialog, calls finishAllActivities, then opens the app market.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

import com.baidu.vsfinance.util.FundUtils;

class AssestDialogClickListener implements View.OnClickListener {
	final AssestRequestCallback owner;
	
	AssestDialogClickListener(AssestRequestCallback owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		owner.activity.dismissPopDialog();
		owner.activity.finishAllActivities();
		FundUtils.openAppMarket(owner.activity);
	}
}
