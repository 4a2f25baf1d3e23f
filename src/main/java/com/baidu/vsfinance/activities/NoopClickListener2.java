/*
 * Click listener for the bank list screen whose onClick does nothing, so taps on its view have no
 * effect.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

class NoopClickListener2 implements View.OnClickListener {
	final VendorBankListActivity activity;

	NoopClickListener2(VendorBankListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
	}
}
