/*
 * When the dialog is cancelled, this asks the tab activity to dismiss its dialogs.
 */
package com.baidu.vsfinance.activities;

import android.content.DialogInterface;

class CustomTabCancelListener implements DialogInterface.OnCancelListener {

	final CustomTabActivity activity;

	CustomTabCancelListener(CustomTabActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		activity.dismissDialogs();
	}
}
