/*
 * When its dialog is cancelled, aborts any running redemRequest through breakHttpTask and clears
 * the field; with no request pending it does nothing.
 */
package com.baidu.vsfinance.activities;

import android.content.DialogInterface;

class RedemCancelDialogListener implements DialogInterface.OnCancelListener {
	
	final RedemActivity activity;

	RedemCancelDialogListener(RedemActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		if (activity.redemRequest != null) {
			activity.redemRequest.breakHttpTask();
			activity.redemRequest = null;
		}
	}
	
}
