/*
 * Click handler that closes NewQuickOpenActivity's popup dialog and leaves the activity open.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

class QuickOpenDismissListener implements View.OnClickListener {
	final NewQuickOpenActivity activity;
	
	QuickOpenDismissListener(final NewQuickOpenActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public void onClick(final View v) {
    	this.activity.dismissPopupDialog();
    }	
}
