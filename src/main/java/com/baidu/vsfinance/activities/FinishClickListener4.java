/*
 * Click listener that finishes RecordDetailActivity whenever its view is clicked, whatever view is
 * passed.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

class FinishClickListener4 implements View.OnClickListener {
	
	final RecordDetailActivity activity;

	FinishClickListener4(RecordDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
