/*
 * Click listener that only calls dismissPopDialog on the bind-card activity, the same action as
 * CancelPopDialogClickListener.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

class DismissPopDialogClickListener implements View.OnClickListener {

	final BindCardActivity activity;
	
	DismissPopDialogClickListener(BindCardActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.dismissPopDialog();
	}

}
