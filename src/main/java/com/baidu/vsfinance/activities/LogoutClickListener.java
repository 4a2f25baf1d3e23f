/*
 * On click, dismisses the pop dialog of the activity held by the callback, finishes all
 * activities, and then opens the app market from that same activity.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

import com.baidu.vsfinance.util.FundUtils;

class LogoutClickListener implements View.OnClickListener {

	final BankListCallback3 callback;
	
	LogoutClickListener(BankListCallback3 callback){
		this.callback = callback;
	}
	
	@Override
	public void onClick(View v) {
		callback.activity.dismissPopDialog();
		callback.activity.finishAllActivities();
		FundUtils.openAppMarket(callback.activity);
	}
}
