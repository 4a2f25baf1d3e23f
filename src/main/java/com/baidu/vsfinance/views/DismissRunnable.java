/*
 * Delayed dismissal that runs the dialog's action if it is still set, then dismisses the dialog.
 */
package com.baidu.vsfinance.views;

class DismissRunnable implements Runnable {

	final AutoDismissDialog dialog;

	DismissRunnable(AutoDismissDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		if (dialog.dismissAction != null) {
			dialog.dismissAction.run();
		}
		dialog.dismiss();
	}
}
