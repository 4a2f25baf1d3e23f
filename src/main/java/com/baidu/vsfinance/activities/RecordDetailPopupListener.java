/*
 * Button handler for the popup that RecordDetailCallback shows on status 502. It reaches the
 * activity only through the held callback.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

import com.baidu.vsfinance.util.FundUtils;

class RecordDetailPopupListener implements View.OnClickListener {
	
	final RecordDetailCallback callback;

	RecordDetailPopupListener(RecordDetailCallback callback) {
		this.callback = callback;
	}

	/**
	 * Closes the popup, calls finishAllActivities, then opens the app market.
	 */
	@Override
	public void onClick(View v) {
		callback.activity.dismissPopDialog();
		callback.activity.finishAllActivities();
		FundUtils.openAppMarket(callback.activity);
	}
	
}
