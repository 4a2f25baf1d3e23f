/*
 * Deferred action that asks the activity to hide the input dialog for the touch listener's
 * password field.
 */
package com.baidu.vsfinance.activities;

class HideInputDialogTask3 implements Runnable {

	final PasswordFieldTouchListener owner;
	
	HideInputDialogTask3(PasswordFieldTouchListener passwordFieldTouchListener) {
		owner = passwordFieldTouchListener;
	}
	
	public void run() {
		owner.activity.hideInputDialog(owner.passwordField);
	}

}
