/*
 * Tab change listener for the home tab host. Its onTabChanged body is empty, so a tab change does
 * no extra work here.
 */
package com.baidu.vsfinance.activities;

import android.widget.TabHost;

class HomeTabChangeListener implements TabHost.OnTabChangeListener {

	final HomeActivity activity;

	HomeTabChangeListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTabChanged(String tabId) {
	}
}
