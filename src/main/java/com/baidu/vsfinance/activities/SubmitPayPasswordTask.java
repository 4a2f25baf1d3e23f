/*
 * Submits the unbind for the listener's bank, with code and password trimmed of surrounding
 * whitespace.
 */
package com.baidu.vsfinance.activities;

class SubmitPayPasswordTask implements Runnable {

	final PayPasswordSubmitListener owner;
	
	SubmitPayPasswordTask(PayPasswordSubmitListener payPasswordSubmitListener) {
		owner = payPasswordSubmitListener;
	}

	public void run() {
		owner.activity.submitUnbind(owner.bank, owner.codeField.getText().toString().trim(),
				owner.passwordField.getText().toString().trim());
	}

}
