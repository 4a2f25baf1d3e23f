/*
 * Dismiss button of the cancel-opening dialog; it only closes the popup, reaching the activity
 * through CancelOpenClickListener.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

class CancelDismissListener implements View.OnClickListener {
	final CancelOpenClickListener owner; 
	
	CancelDismissListener(final CancelOpenClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(final View v) {
		this.owner.owner.dismissPopupDialog();
	}
}
