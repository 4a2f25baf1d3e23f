/*
 * Click listener that finishes RedemActivity whenever its view is clicked.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

class RedemFinishListener implements View.OnClickListener {
	
	final RedemActivity activity;

	RedemFinishListener(RedemActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
	
}
