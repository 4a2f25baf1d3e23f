/*
 * Click handler that finishes FilterResultActivity and then calls its activityAnimDown.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

class FilterBackListener implements View.OnClickListener {

	final FilterResultActivity activity;
	
	FilterBackListener(FilterResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.activityAnimDown();
	}
}
