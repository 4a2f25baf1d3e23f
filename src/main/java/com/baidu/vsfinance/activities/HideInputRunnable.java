/*
 * Deferred task that asks the listener's BuyMoreActivity to hide the input dialog for the
 * listener's EditText.
 */
package com.baidu.vsfinance.activities;

class HideInputRunnable implements Runnable {
	final HideInputTouchListener listener;

	HideInputRunnable(HideInputTouchListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
        listener.activity.hideInputDialog(listener.text);
	}

}
