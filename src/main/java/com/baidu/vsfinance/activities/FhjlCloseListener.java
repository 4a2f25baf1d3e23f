/*
 * Click handler that closes FhjlListActivity by calling finish on it.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

class FhjlCloseListener implements View.OnClickListener {

	final FhjlListActivity activity;
	
	FhjlCloseListener(FhjlListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
