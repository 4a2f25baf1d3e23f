package com.baidu.vsfinance.activities;

import android.view.View;

import com.baidu.vsfinance.util.FundUtils;

class RecordDetailPopupListener implements View.OnClickListener {
	
	final RecordDetailCallback callback;

	RecordDetailPopupListener(RecordDetailCallback callback) {
		this.callback = callback;
	}

	/**
	 * Closes the popup, calls finishAllActivities, then relaunches the app.
	 */
	@Override
	public void onClick(View v) {
		callback.activity.dismissPopDialog();
		callback.activity.finishAllActivities();
		FundUtils.relaunch(callback.activity);
	}
	
}
