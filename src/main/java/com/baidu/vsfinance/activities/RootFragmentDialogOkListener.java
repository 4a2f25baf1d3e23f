/*
 * OK handler for RootFragmentActivity's message dialog: it closes the dialog first, then calls
 * broadcastFinish on the activity.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

class RootFragmentDialogOkListener implements View.OnClickListener {
	final RootFragmentActivity activity;
	RootFragmentDialogOkListener(RootFragmentActivity a){activity=a;}
	@Override
	public void onClick(View v) {
		activity.messageDialog.dismiss();
		activity.broadcastFinish();
	}
	
}
