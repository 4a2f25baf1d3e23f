/*
 * Confirm button of the cancel-opening dialog: it dismisses the popup, then sends the owning
 * OpenAccountActivity an operation bundle with close_open set to true.
 */
package com.baidu.vsfinance.activities;

import android.os.Bundle;
import android.view.View;

class CancelConfirmListener implements View.OnClickListener {
	final CancelOpenClickListener owner;

	CancelConfirmListener(final CancelOpenClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(final View v) {
		this.owner.owner.dismissPopupDialog();
    	final Bundle bundle = new Bundle();
    	bundle.putBoolean("close_open", true);
    	this.owner.owner.sendOperation(bundle);		
	}
}
