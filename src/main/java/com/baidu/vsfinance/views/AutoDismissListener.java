/*
 * Clears an AutoDismissDialog's action once that dialog is dismissed, by any route.
 */
package com.baidu.vsfinance.views;

import android.content.DialogInterface;

class AutoDismissListener implements DialogInterface.OnDismissListener {

	final AutoDismissDialog dialog;

	AutoDismissListener(AutoDismissDialog autoDismissDialog) {
		this.dialog = autoDismissDialog;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		if (this.dialog.handler != null
				&& this.dialog.dismissAction != null) {
			this.dialog.handler.removeCallbacks(this.dialog.dismissAction);
			// Dropping the action means a DismissRunnable that fires after an earlier dismissal
			// skips it.
			this.dialog.dismissAction = null;
		}
	}

}
