/*
 * Runs the setup sequence for OpenAccountActivity. It reads vendor_id from the intent, builds the
 * top bar and views, verifies the phone and requests the dialog. It then requests the bank list.
 */
package com.baidu.vsfinance.activities;

import com.common.util.StringUtils;

class OpenAccountInitTask implements Runnable {
	final OpenAccountActivity activity;
	
	OpenAccountInitTask(final OpenAccountActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		this.activity.vendorId = this.activity.getIntent().getStringExtra("vendor_id");
		this.activity.initTopBar();
		this.activity.initViews();
		this.activity.verifyPhone();
		this.activity.requestDialog();
		
		// The default is applied after verifyPhone and requestDialog have run, so only
		// requestBankList is sure to see "5" when the extra is missing.
		if (StringUtils.isEmpty(this.activity.vendorId)) {
			this.activity.vendorId = "5";
		}

		this.activity.requestBankList();		
	}
}
