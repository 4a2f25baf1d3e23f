/*
 * Runnable that calls notifyDataSetChanged on the activity's adapter, so a list redraw can be
 * posted to run later.
 */
package com.baidu.vsfinance.activities;

class AssestNotifyRunnable implements Runnable {
	final MyAssestListActivity activity;
	
	AssestNotifyRunnable(MyAssestListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.adapter.notifyDataSetChanged();
	}
}
