/*
 * Close handler for NewUserGuideShapeActivity: it stores false under the
 * NewUserGuideIndexDetailsShape preference, then finishes the activity, so the flag is written
 * before the screen closes.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

import com.common.prefs.PreferenceHelper;

class UserGuideCloseListener implements View.OnClickListener {
	final NewUserGuideShapeActivity activity;
	
	UserGuideCloseListener(final NewUserGuideShapeActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onClick(View v) {
		PreferenceHelper.getInstance().putBoolean("NewUserGuideIndexDetailsShape", false);
    	this.activity.finish();
    }    
}
