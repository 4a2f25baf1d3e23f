/*
 * Click listener for RecordDetailActivity whose onClick body is empty, so clicks on its view run
 * no action.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

class NoopClickListener implements View.OnClickListener {
	
	final RecordDetailActivity activity;

	NoopClickListener(RecordDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
	}
	
}
