/*
 * Delayed step of RedemSubmitListener that reads the password text and then the code text when it
 * runs, and passes them in that order to submitRedem.
 */
package com.baidu.vsfinance.activities;

class RedemSubmitTask implements Runnable {
	
	final RedemSubmitListener owner;

	RedemSubmitTask(RedemSubmitListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.activity.submitRedem(owner.passwordEdit.getText().toString(), owner.editText.getText().toString());
	}
	
}
