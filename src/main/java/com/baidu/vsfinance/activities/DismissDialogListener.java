/*
 * Click handler that only dismisses OpenAccountActivity's pop dialog, with no other change of
 * state.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

class DismissDialogListener implements View.OnClickListener {
	final OpenAccountActivity activity;
	
	DismissDialogListener(final OpenAccountActivity activity) {
		this.activity = activity;
	}
	
	@Override
    public void onClick(View v) {
    	this.activity.dismissPopDialog();
    }    
}
