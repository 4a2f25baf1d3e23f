/*
 * Click handler that only dismisses RootActivity's error dialog and leaves the activities open.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

class RootErrorDismissAltListener implements View.OnClickListener {
	final RootActivity activity;
	RootErrorDismissAltListener(RootActivity a){activity=a;}
	@Override
	public void onClick(View v) {
		activity.errorDialog.dismiss();
	}
}
