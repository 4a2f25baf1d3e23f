/*
 * Button handler for the popup shown on a 502 card reply. It dismisses the popup, finishes all
 * activities and then opens the app market.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

import com.baidu.vsfinance.util.FundUtils;

class SelectCardPopupListener implements View.OnClickListener {
	final SelectCardRequestCallback callback;
	SelectCardPopupListener(SelectCardRequestCallback cb){callback=cb;}
	@Override
	public void onClick(View v) {
		callback.activity.dismissPopDialog();
		callback.activity.finishAllActivities();
		FundUtils.openAppMarket(callback.activity);
	}
}
