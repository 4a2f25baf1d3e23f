/*
 * Click handler that, like the back handler, finishes FilterResultActivity and then calls
 * activityAnimDown on it.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

class FilterCloseListener implements View.OnClickListener {

	final FilterResultActivity activity;
	
	FilterCloseListener(FilterResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.activityAnimDown();
	}
}
