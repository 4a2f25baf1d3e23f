/*
 * Same steps as ChangePwdClickListener: it opens VendorChangePwdActivity with the vendor id and
 * the suffixed vendor name, then closes the popup.
 */
package com.baidu.vsfinance.activities;

import android.content.Intent;
import android.view.View;

class ChangePwdNavClickListener implements View.OnClickListener {

	final VendorBankListActivity activity;
	
	ChangePwdNavClickListener(VendorBankListActivity vendorBankListActivity) {
		activity = vendorBankListActivity;
	}

	public void onClick(View v) {
	    Intent intent = new Intent(activity, VendorChangePwdActivity.class);
	    intent.putExtra("vendor_id", activity.vendorId);	    
	    intent.putExtra("vendor_name", activity.vendorName + "账户");
	    activity.startActivity(intent);	    
	    activity.dismissPopupDialog();
	}

}
