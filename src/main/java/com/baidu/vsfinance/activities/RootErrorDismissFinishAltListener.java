/*
 * Dismisses RootActivity's error dialog, then calls finishAllActivities, so the dialog is not left
 * showing while its activity finishes.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

class RootErrorDismissFinishAltListener implements View.OnClickListener {
	final RootActivity activity;
	RootErrorDismissFinishAltListener(RootActivity a){activity=a;}
	@Override
	public void onClick(View v) {
		activity.errorDialog.dismiss();
		activity.finishAllActivities();
	}
}
