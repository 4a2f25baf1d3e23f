/*
 * On dialog dismissal, stops and clears an in-flight dialog request, if any, before the bind-card
 * activity sends its result and finishes.
 */
package com.baidu.vsfinance.activities;

import android.content.DialogInterface;

class BindCardDismissListener implements DialogInterface.OnDismissListener {

	final BindCardActivity activity;
	
	BindCardDismissListener(BindCardActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onDismiss(DialogInterface dialog) {
		if(activity.dialogRequest != null){
			activity.dialogRequest.breakHttpTask();
			activity.dialogRequest = null;
		}
		activity.sendResultAndFinish();
	}
}
