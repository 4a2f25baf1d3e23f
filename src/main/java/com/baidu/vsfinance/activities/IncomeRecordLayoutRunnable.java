/*
 * After layout, decides where the income record footer content goes, then shows the empty layout.
 */
package com.baidu.vsfinance.activities;

import android.view.View;
import android.widget.RelativeLayout;

import com.common.util.StringUtils;

class IncomeRecordLayoutRunnable implements Runnable {

	final IncomeRecordActivity activity;

	IncomeRecordLayoutRunnable(IncomeRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// If the container, list, header and title bar heights together reach the screen height, the
		// footer stays in the list and contentLayout3 is hidden.
		if ((activity.listContainer.getHeight() + activity.listView.getHeight()
				+ activity.headerLayout.getHeight() + activity.getTitleBarHeight()) >= StringUtils
					.getScreenHeight(activity.getApplicationContext())) {
			activity.contentLayout3.setVisibility(View.INVISIBLE);
		} else {
			// Otherwise the content is short, so the footer leaves the list and contentLayout3 is
			// shown at the bottom.
			activity.listView.removeFooterView(activity.footerView);
			activity.contentLayout3.setVisibility(View.VISIBLE);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			// dipToPx converts 15 dp into pixels for the current screen density, giving equal top
			// and bottom margins.
			params.setMargins(0, StringUtils.dipToPx(activity.getApplicationContext(), 15), 0,
					StringUtils.dipToPx(activity.getApplicationContext(), 15));
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, activity.listView.getId());
			activity.contentLayout3.setLayoutParams(params);
		}
		// The empty layout is made visible in both branches.
		activity.emptyLayout.setVisibility(View.VISIBLE);
	}
}
