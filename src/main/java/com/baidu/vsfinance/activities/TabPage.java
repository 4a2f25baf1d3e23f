/*
 * Per-page state stored as a page view's tag: load flag, cached command list response and selected
 * sub-tab, reused by TabPagerAdapter.
 */
package com.baidu.vsfinance.activities;

import android.widget.TextView;

import com.baidu.vsfinance.requests.GetCommandListRequest;

// 一个用来存储tab button上状态的对象
class TabPage {
	boolean loaded;
	int index;
	TextView titleView;
	int selectedTab;
	GetCommandListRequest.CommandListResponse response;
	final CommonActivity activity;

	TabPage(CommonActivity activity) {
		this.activity = activity;
	}

}
