/*
 * Selects a sub-tab in CommonActivity. tabIndex is fixed at construction, and the sub-tab index
 * comes from the clicked view's Integer tag. It passes true where the load callback passes false.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

class TabClickListener implements View.OnClickListener {
	final int tabIndex;
	final CommonActivity activity;

	TabClickListener(CommonActivity activity, int tabIndex) {
		this.activity = activity;
		this.tabIndex = tabIndex;
	}

	@Override
	public void onClick(View v) {
		int index = (Integer) v.getTag();
		activity.selectTab(tabIndex, index, true);
	}
}
