/*
 * On a touch-down, logs out and restarts through CheckHandGestureActivity. Then, if a gesture lock
 * exists, it deletes the account's LockInfo record and its "_gesture_switch" preference, both
 * keyed by the session uid. Other touch actions are returned as unhandled.
 */
package com.baidu.vsfinance.activities;

import android.view.MotionEvent;
import android.view.View;

import com.baidu.sapi2.SapiAccountManager;
import com.baidu.vsfinance.AppRuntime;
import com.baidu.vsfinance.models.LockInfo;
import com.common.prefs.PreferenceHelper;

class GestureResetTouchListener implements View.OnTouchListener {
	final CheckHandGestureActivity activity;

	GestureResetTouchListener(CheckHandGestureActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent motionEvent) {
		if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
			activity.logoutAndRestart();
			if (activity.lockInfoExists()) {
				AppRuntime.database.deleteByWhere(LockInfo.class,
						"account='" + SapiAccountManager.getInstance().getSession("uid") + "'");
				PreferenceHelper.getInstance().remove(
						SapiAccountManager.getInstance().getSession("uid") + "_gesture_switch");
			}
			return true;
		} else {
			return false;
		}
	}
}
