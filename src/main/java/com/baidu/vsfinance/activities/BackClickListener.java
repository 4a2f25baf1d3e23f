package com.baidu.vsfinance.activities;

import android.view.View;

class BackClickListener implements View.OnClickListener {	

	final OpenAccountActivity activity;
	
	BackClickListener(final OpenAccountActivity activity) {
		this.activity = activity;
	}
		
	@Override
    public void onClick(View v) {
		// Checks the SMS code; a match moves on to setting the pay password.
		this.activity.checkCode();
    }
	
}
