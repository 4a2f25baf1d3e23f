/*
 * Registered as a cancel listener; cancelling the dialog dismisses only the tab activity's wait
 * dialog.
 */
package com.baidu.vsfinance.activities;

import android.content.DialogInterface;

class CustomTabDismissListener implements DialogInterface.OnCancelListener {
	final CustomTabActivity activity;

	CustomTabDismissListener(CustomTabActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		activity.dismissWaitDialog();
	}

}
