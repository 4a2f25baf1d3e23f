/*
 * Switches the record activity to the tapped tab, whose index is the view's Integer tag; that tag
 * must be set, or unboxing fails. It hides the empty view, refreshes that tab's list if it is
 * still empty, logs an event, then calls loadTab.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

class DealRecordTabClickListener implements View.OnClickListener {

	final DealRecordActivity_org activity;

	DealRecordTabClickListener(DealRecordActivity_org activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		int index = (Integer) v.getTag();
		activity.setEmptyVisible(false);
		activity.currentTab = index;
		if (index == 0) {
			if (activity.firstDeals.size() <= 0)
				activity.firstListView.setRefresh(true);
			com.baidu.mobstat.e
					.a(activity, "",
							"");
		} else {
			if (activity.secondDeals.size() <= 0)
				activity.secondListView.refresh(true);
			com.baidu.mobstat.e
					.a(activity, "",
							"");
		}

		activity.loadTab(index, true);

	}
}
