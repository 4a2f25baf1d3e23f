/*
 * Handles the button of the fixed out-of-date dialog that AssestRequestCallback shows when a 502
 * response has no body: it closes the dialog, calls finishAllActivities and opens the app market.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

import com.baidu.vsfinance.util.FundUtils;

class AssestUpgradeDialogClickListener implements View.OnClickListener {
	final AssestRequestCallback owner;
	
	AssestUpgradeDialogClickListener(AssestRequestCallback owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		owner.activity.dismissPopDialog();
		owner.activity.finishAllActivities();
		FundUtils.openAppMarket(owner.activity);
	}
}
