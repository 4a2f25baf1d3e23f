package com.baidu.vsfinance.activities;

import android.view.View;

class BackClickListener implements View.OnClickListener {	

	final OpenAccountActivity activity;
	
	BackClickListener(final OpenAccountActivity activity) {
		this.activity = activity;
	}
		
	@Override
    public void onClick(View v) {
		// Calls initTitleBar instead of leaving the screen.
		this.activity.initTitleBar();
    }
	
}
