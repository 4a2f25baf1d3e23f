/*
 * Sends a click on a view to the activity's onBackPressed, so the button acts like the system back
 * key.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

class BackPressListener implements View.OnClickListener {
	final OpenAccountActivity activity;
	
	BackPressListener(final OpenAccountActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(final View v) {
		this.activity.onBackPressed();
	}
}
