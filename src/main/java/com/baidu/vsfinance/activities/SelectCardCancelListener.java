/*
 * Dialog cancel handler for SelectCardActivity with an empty body, so cancelling the dialog
 * triggers no further action.
 */
package com.baidu.vsfinance.activities;

import android.content.DialogInterface;

class SelectCardCancelListener implements DialogInterface.OnCancelListener {
	final SelectCardActivity activity;
	SelectCardCancelListener(SelectCardActivity a){activity=a;}
	
	@Override
	public void onCancel(DialogInterface dialog) {
	}
}
