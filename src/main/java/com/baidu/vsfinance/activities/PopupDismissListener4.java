/*
 * Same body as PopupCloseListener2: any dismissal of its dialog calls the activity's
 * dismissPopupDialog.
 */
package com.baidu.vsfinance.activities;

import android.content.DialogInterface;

class PopupDismissListener4 implements DialogInterface.OnDismissListener {

	final VendorBankListActivity activity;
	
	PopupDismissListener4(VendorBankListActivity vendorBankListActivity) {
		activity = vendorBankListActivity;
	}

	public void onDismiss(DialogInterface dialog) {
		activity.dismissPopupDialog();
	}

}
