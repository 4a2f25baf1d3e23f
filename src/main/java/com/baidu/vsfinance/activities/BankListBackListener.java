/*
 * Back button handler that closes the bank list screen by finishing its activity.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

class BankListBackListener implements View.OnClickListener {
	final BankListActivity activity;

	BankListBackListener(BankListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
