/*
 * Dialog cancel handler that calls dismissProgressDialog on RootFragmentActivity when the dialog
 * it is attached to is cancelled.
 */
package com.baidu.vsfinance.activities;

import android.content.DialogInterface;

class RootFragmentPasswordCancelListener implements DialogInterface.OnCancelListener {
	final RootFragmentActivity activity;
	RootFragmentPasswordCancelListener(RootFragmentActivity a){activity=a;}
	@Override
	public void onCancel(DialogInterface dialog) {
		activity.dismissProgressDialog();
	}
}
