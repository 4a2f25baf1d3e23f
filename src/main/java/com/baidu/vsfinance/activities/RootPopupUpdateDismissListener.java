/*
 * Click handler that asks RootActivity to dismiss its update popup through
 * dismissPopupDialogUpdate.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

class RootPopupUpdateDismissListener implements View.OnClickListener {
	final RootActivity activity;
	RootPopupUpdateDismissListener(RootActivity a){activity=a;}
	@Override
	public void onClick(View v) {
		activity.dismissPopupDialogUpdate();
	}
}
