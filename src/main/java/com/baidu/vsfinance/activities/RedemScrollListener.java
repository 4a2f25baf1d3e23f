/*
 * Section callback for RedemActivity that scrolls scrollView fully down for position -3 and fully
 * up for -2. Every other position is ignored.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

import com.baidu.vsfinance.views.news.OnSectionClickListener;

class RedemScrollListener implements OnSectionClickListener {
	
	final RedemActivity activity;

	RedemScrollListener(RedemActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSectionSelected(int position) {
		switch (position) {
		case -3:
			// 滑动到底部
			activity.scrollView.fullScroll(View.FOCUS_DOWN);
			break;
		case -2:
			// 滑动到顶部
			activity.scrollView.fullScroll(View.FOCUS_UP);
			break;

		default:
			break;
		}
	}
	
}
