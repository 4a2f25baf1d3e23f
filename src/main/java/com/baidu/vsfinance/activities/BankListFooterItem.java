/*
 * Marker item placed in bankList so the adapter draws the activity's footer view at that position.
 */
package com.baidu.vsfinance.activities;

class BankListFooterItem {
	
	final VendorBankListActivity activity;

	BankListFooterItem(VendorBankListActivity vendorBankListActivity) {
		activity = vendorBankListActivity;
	}

}
