/*
 * Back button handler for the message screen; a tap finishes MsgActivity.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

class MsgBackClickListener implements View.OnClickListener{
	
	final MsgActivity activity;

	MsgBackClickListener(final MsgActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
