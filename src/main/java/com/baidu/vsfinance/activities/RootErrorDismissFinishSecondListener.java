/*
 * Dismisses the error dialog held by RootActivity, then calls finishAllActivities; dismissing
 * comes first so the dialog window is released.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

class RootErrorDismissFinishSecondListener implements View.OnClickListener {
	final RootActivity activity;
	RootErrorDismissFinishSecondListener(RootActivity a){activity=a;}
	@Override
	public void onClick(View v) {
		activity.errorDialog.dismiss();
		activity.finishAllActivities();
	}
}
