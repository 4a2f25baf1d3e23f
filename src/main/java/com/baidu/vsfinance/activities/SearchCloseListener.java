/*
 * Close button handler that finishes the search screen and then calls activityAnimDown on it.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

class SearchCloseListener implements View.OnClickListener{
	final TabSearchActivity activity;

	SearchCloseListener(TabSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.finish();
		this.activity.activityAnimDown();
	}
}
