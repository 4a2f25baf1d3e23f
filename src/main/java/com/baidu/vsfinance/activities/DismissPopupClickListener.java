/*
 * Click listener that closes the bind-card activity's popup through dismissPopupDialog, not
 * dismissPopDialog.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

class DismissPopupClickListener implements View.OnClickListener {

	final BindCardActivity activity;
	
	DismissPopupClickListener(BindCardActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.dismissPopupDialog();
	}

}
