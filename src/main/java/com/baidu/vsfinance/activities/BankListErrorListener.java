/*
 * Button handler for the bank-list error dialog: it dismisses the dialog, finishes all activities
 * and opens the app market. It reaches the activity through the BankListCallback that created it.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

import com.baidu.vsfinance.util.FundUtils;

class BankListErrorListener implements View.OnClickListener {
	final BankListCallback owner;
	
	BankListErrorListener(final BankListCallback owner) {
		this.owner = owner;
	}
	
	@Override
    public void onClick(final View v) {
    	this.owner.activity.dismissPopDialog();
    	this.owner.activity.finishAllActivities();
		FundUtils.openAppMarket(this.owner.activity);
    }	
}
