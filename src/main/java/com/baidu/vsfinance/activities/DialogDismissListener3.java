/*
 * When a dialog is dismissed, this cancels the activity's pending dialogRequest with breakHttpTask
 * and clears the field; if no request is pending, it does nothing.
 */
package com.baidu.vsfinance.activities;

import android.content.DialogInterface;

class DialogDismissListener3 implements DialogInterface.OnDismissListener {
	final OpenAccountActivity activity;

	DialogDismissListener3(final OpenAccountActivity activity) {
		this.activity = activity;
	}
	
	@Override
    public void onDismiss(DialogInterface dialog) {
		if (this.activity.dialogRequest != null) {
			this.activity.dialogRequest.breakHttpTask();
			this.activity.dialogRequest = null;
		}
    }	
}
