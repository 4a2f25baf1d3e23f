/*
 * Button of the popup that RedemCallback shows on status 502. It closes the popup, calls
 * finishAllActivities, then opens the app market from the activity.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

import com.baidu.vsfinance.util.FundUtils;

class RedemPopupListener implements View.OnClickListener {
	
	final RedemCallback callback;

	RedemPopupListener(RedemCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		callback.activity.dismissPopDialog();
		callback.activity.finishAllActivities();
		FundUtils.openAppMarket(callback.activity);
	}
	
}
