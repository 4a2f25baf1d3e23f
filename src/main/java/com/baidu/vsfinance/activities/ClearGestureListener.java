/*
 * Click handler that closes the popup in CheckHandGestureActivity. If a gesture lock exists, it
 * deletes the account's LockInfo record and its "_gesture_switch" preference, both keyed by the
 * session uid. It then logs out and restarts.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

import com.baidu.sapi2.SapiAccountManager;
import com.baidu.vsfinance.AppRuntime;
import com.baidu.vsfinance.models.LockInfo;
import com.common.prefs.PreferenceHelper;

class ClearGestureListener implements View.OnClickListener {
    final CheckHandGestureActivity activity;

    ClearGestureListener(CheckHandGestureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dismissPopupDialog();
        if (activity.lockInfoExists()) {
            AppRuntime.database.deleteByWhere(LockInfo.class, "account='"
                    + SapiAccountManager.getInstance().getSession(
                    "uid") + "'");
            PreferenceHelper.getInstance().remove(
                    SapiAccountManager.getInstance().getSession("uid") + "_gesture_switch");
        }
        activity.logoutAndRestart();
    }
}
