/*
 * Exit button handler for KhResultActivity. It records a stats event, closes the pop-up, sends a
 * Bundle with close_open set to true through sendOperation, and then finishes the activity.
 */
package com.baidu.vsfinance.activities;

import android.os.Bundle;
import android.view.View;

class KhResultExitListener implements View.OnClickListener {
	final KhResultActivity activity;

	KhResultExitListener(KhResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		com.baidu.mobstat.e.a(activity, "kaihutuichu", "开户-退出");
		activity.dismissPopupDialog();
		Bundle operations = new Bundle();
		operations.putBoolean("close_open", true);
		// sendOperation runs before finish, so the Bundle goes out while the activity is still
		// running.
		activity.sendOperation(operations);
		activity.finish();
	}
}
