/*
 * Deferred task that hides the soft input for a given view through the activity; the view must be
 * an EditText or the cast throws.
 */
package com.baidu.vsfinance.activities;

import android.view.View;
import android.widget.EditText;

class HideInputRunnable2 implements Runnable {
	final OpenAccountActivity activity;
	final View view;
	
	HideInputRunnable2(final OpenAccountActivity activity, final View view) {
		this.activity = activity;
		this.view = view;
	}
	
	@Override
	public void run() {
		this.activity.hideInputDialog((EditText)view);
	}
}
