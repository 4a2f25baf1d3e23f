/*
 * Click handler that only closes the activity's popup dialog.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

class DismissPopupClickListener4 implements View.OnClickListener {

	final VendorBankListActivity activity;
	
	DismissPopupClickListener4(VendorBankListActivity vendorBankListActivity) {
		activity = vendorBankListActivity;
	}

	public void onClick(View v) {
		activity.dismissPopupDialog();
	}

}
