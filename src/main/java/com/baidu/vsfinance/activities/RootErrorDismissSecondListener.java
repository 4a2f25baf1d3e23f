/*
 * Dismisses RootActivity's error dialog on a tap and does nothing else, so the screen stays open.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

class RootErrorDismissSecondListener implements View.OnClickListener {
	final RootActivity activity;
	RootErrorDismissSecondListener(RootActivity a){activity=a;}
	@Override
	public void onClick(View v) {
		activity.errorDialog.dismiss();
	}
}
