/*
 * Click listener for the record screen's back control, which finishes the activity.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

class DealRecordBackListener implements View.OnClickListener {
	final DealRecordActivity_org activity;

	DealRecordBackListener(DealRecordActivity_org activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
