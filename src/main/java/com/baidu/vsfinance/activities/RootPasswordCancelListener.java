/*
 * Dialog cancel handler that passes the cancel on to RootActivity's onPasswordDialogCancel.
 */
package com.baidu.vsfinance.activities;

import android.content.DialogInterface;

class RootPasswordCancelListener implements DialogInterface.OnCancelListener {
	final RootActivity activity;
	RootPasswordCancelListener(RootActivity a){activity=a;}
	@Override
	public void onCancel(DialogInterface dialog) {
		activity.onPasswordDialogCancel();
	}
}
