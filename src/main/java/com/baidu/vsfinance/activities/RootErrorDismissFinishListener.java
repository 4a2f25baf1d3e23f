/*
 * On a tap, dismisses RootActivity's error dialog before calling finishAllActivities, so the
 * dialog never outlives its activity.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

class RootErrorDismissFinishListener implements View.OnClickListener {
	final RootActivity activity;
	RootErrorDismissFinishListener(RootActivity a){activity=a;}
	@Override
	public void onClick(View v) {
		activity.errorDialog.dismiss();
		activity.finishAllActivities();
	}
}
