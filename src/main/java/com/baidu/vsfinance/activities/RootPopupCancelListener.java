/*
 * Dialog cancel handler that passes the cancel on to RootActivity's onPopupDialogCancel.
 */
package com.baidu.vsfinance.activities;

import android.content.DialogInterface;

class RootPopupCancelListener implements DialogInterface.OnCancelListener {
	final RootActivity activity;
	RootPopupCancelListener(RootActivity a){activity=a;}
	@Override
	public void onCancel(DialogInterface dialog) {
		activity.onPopupDialogCancel();
	}
}
