/*
 * Dialog cancel handler that calls dismissAlertDialog on RootFragmentActivity when the dialog it
 * is attached to is cancelled.
 */
package com.baidu.vsfinance.activities;

import android.content.DialogInterface;

class RootFragmentPopupCancelListener implements DialogInterface.OnCancelListener {
	final RootFragmentActivity activity;
	RootFragmentPopupCancelListener(RootFragmentActivity a){activity=a;}
	@Override
	public void onCancel(DialogInterface dialog) {
		activity.dismissAlertDialog();
	}
}
