/*
 * Handles the button of the pop dialog shown for a 502 homepage response: it dismisses the dialog,
 * finishes all activities and opens the app market.
 */
package com.baidu.vsfinance.wealthmanager.activity;

import android.view.View;

import com.baidu.vsfinance.util.FundUtils;

class PopDialogClickListener implements View.OnClickListener {

	final WealthManagerRequestCallback owner;
	
	PopDialogClickListener(WealthManagerRequestCallback owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
        owner.activity.dismissPopDialog();
        owner.activity.finishAllActivities();
        FundUtils.openAppMarket(owner.activity);
	}

}
