/*
 * Click listener that only asks the bind-card activity to dismiss its pop dialog, whatever view
 * was clicked.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

class CancelPopDialogClickListener implements View.OnClickListener {

	final BindCardActivity activity;
	
	CancelPopDialogClickListener(BindCardActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.dismissPopDialog();
	}

}
