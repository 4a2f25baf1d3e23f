/*
 * Exit confirm handler for NewQuickOpenActivity: after a call to com.baidu.mobstat.e.a, it
 * dismisses the popup, sends an operation bundle with close_open true, and finishes the activity.
 */
package com.baidu.vsfinance.activities;

import android.os.Bundle;
import android.view.View;

class QuickOpenExitListener implements View.OnClickListener {
	final NewQuickOpenActivity activity;
	
	QuickOpenExitListener(final NewQuickOpenActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public void onClick(final View v) {
    	com.baidu.mobstat.e.a(this.activity, "kaihutuichu", "开户-退出");
    	this.activity.dismissPopupDialog();
    	final Bundle bundle = new Bundle();
    	bundle.putBoolean("close_open", true);
    	this.activity.sendOperation(bundle);
    	// sendOperation runs before finish, so the bundle is sent while the activity is still
    	// running.
    	this.activity.finish();
    }
}
