/*
 * Opens VendorChangePwdActivity for the current vendor, passing vendorId and vendorName with "账户"
 * appended, then closes the popup dialog.
 */
package com.baidu.vsfinance.activities;

import android.content.Intent;
import android.view.View;

class ChangePwdClickListener implements View.OnClickListener {

	final VendorBankListActivity activity;
	
	ChangePwdClickListener(VendorBankListActivity vendorBankListActivity) {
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
