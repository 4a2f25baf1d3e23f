/*
 * Quit button handler for QuickOpenActivity. After the e.a call, it closes the popup, sends an
 * operation bundle with close_open set to true, then finishes the activity.
 */
package com.baidu.vsfinance.activities;

import android.os.Bundle;
import android.view.View;

class QuitOpenListener implements View.OnClickListener {
	
	final QuickOpenActivity activity;

	QuitOpenListener(QuickOpenActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		com.baidu.mobstat.e.a(activity, "kaihutuichu", "开户-退出");
		activity.dismissPopupDialog();
		Bundle extras = new Bundle();
		extras.putBoolean("close_open", true);
		activity.sendOperation(extras);
		activity.finish();
	}
	
}
