/*
 * Click listener that finishes the about screen it was built with, whatever view was clicked.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

	final AboutActivity activity;
	
	FinishClickListener(AboutActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
