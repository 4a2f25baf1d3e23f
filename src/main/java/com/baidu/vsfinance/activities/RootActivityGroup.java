/*
 * Hosts tabs in a TabHost whose activity-based content is run by this ActivityGroup's local
 * activity manager. The TabHost is found and set up in onContentChanged, which setContentView
 * triggers during onCreate. The current tab tag is saved and restored across recreation. On
 * restore, subclasses can supply defaultTag or defaultTabIndex as a fallback, and onPostCreate
 * ensures some tab is selected.
 */
package com.baidu.vsfinance.activities;

import android.app.ActivityGroup;
import android.os.Bundle;
import android.widget.TabHost;
import android.widget.TabWidget;

import com.baidu.vsfinance.R;
import com.common.util.StringUtils;

public class RootActivityGroup extends ActivityGroup{

	protected String defaultTag =  null;
	protected int defaultTabIndex = -1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.root_activity_group_layout);
	}
	
	protected TabHost tabHost;
	public TabHost getTabHost() {
		return tabHost;
	}
	public TabWidget getTabWidget() {
		return tabHost.getTabWidget();
	}

	@Override
	public void onContentChanged() {
		
		super.onContentChanged();
		
		// setup with the local activity manager is needed before tabs can host activities.
		tabHost = (TabHost) findViewById(R.id.tab_host);
		if(tabHost == null) {
			tabHost = (TabHost) findViewById(R.id.tab_host);
		}
		if(tabHost != null)
			tabHost.setup(getLocalActivityManager());
	}
	
	@Override
	protected void onTitleChanged(CharSequence title, int color) {
		
		super.onTitleChanged(title, color);
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		
		super.onSaveInstanceState(outState);
		
		// Assumes the layout supplied a tab_host view; an empty tag is not saved.
		String currentTag = tabHost.getCurrentTabTag();
		if(!StringUtils.isEmpty(currentTag))
			outState.putString("currentTab", currentTag);
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		
		if(savedInstanceState != null && tabHost != null) {
			
			String currentTag = savedInstanceState.getString("currentTab");
			
			if(!StringUtils.isEmpty(currentTag)) {
				tabHost.setCurrentTabByTag(currentTag);
			}
			
			// If the saved tag matched no tab, defaultTag is tried first, then defaultTabIndex
			// when it is non-negative.
			if(tabHost.getCurrentTab() < 0) {
				if(defaultTag != null) {
					tabHost.setCurrentTabByTag(defaultTag);
				} else if(defaultTabIndex >= 0) {
					tabHost.setCurrentTab(defaultTabIndex);
				}
			}
		}
	
	}
	
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		
		// onPostCreate runs after onRestoreInstanceState, so -1 here means no tab was chosen by
		// either path; the first tab is used.
		if(tabHost.getCurrentTab() == -1) {
			tabHost.setCurrentTab(0);
		}
	}
}
