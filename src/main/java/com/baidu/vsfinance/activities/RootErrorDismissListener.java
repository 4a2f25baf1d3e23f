/*
 * Click handler that only dismisses RootActivity's error dialog; the current activity stays open.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

class RootErrorDismissListener implements View.OnClickListener {
	final RootActivity activity;
	RootErrorDismissListener(RootActivity a){activity=a;}
	@Override
	public void onClick(View v) {
		activity.errorDialog.dismiss();
	}
}
