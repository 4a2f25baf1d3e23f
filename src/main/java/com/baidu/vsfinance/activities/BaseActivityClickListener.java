/*
 * Click listener that only calls hideOverlay on the activity it was built with, so any subclass
 * override of that method runs.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

class BaseActivityClickListener implements View.OnClickListener {

	final BaseActivity activity;
	
	BaseActivityClickListener(BaseActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.hideOverlay();
	}
	
}
