/*
 * Runs dismissPopupDialog whenever its dialog is dismissed, including by cancel, so the activity's
 * popup cleanup always runs.
 */
package com.baidu.vsfinance.activities;

import android.content.DialogInterface;

class PopupCloseListener2 implements DialogInterface.OnDismissListener {

	final VendorBankListActivity activity;
	
	PopupCloseListener2(VendorBankListActivity vendorBankListActivity) {
		activity = vendorBankListActivity;
	}

	public void onDismiss(DialogInterface dialog) {
		activity.dismissPopupDialog();
	}

}
