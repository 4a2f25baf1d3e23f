/*
 * When a dialog closes, rebuilds the bind-card activity's title bar by calling initTitleBar again,
 * however the dialog was dismissed.
 */
package com.baidu.vsfinance.activities;

import android.content.DialogInterface;

class ReloadOnDismissListener implements DialogInterface.OnDismissListener {

	final BindCardActivity activity;
	
	ReloadOnDismissListener(BindCardActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onDismiss(DialogInterface dialog) {
		activity.initTitleBar();
	}
	
}
