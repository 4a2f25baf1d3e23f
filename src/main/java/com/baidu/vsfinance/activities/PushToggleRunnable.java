/*
 * Deferred push toggle for SettingActivity: it clears toggleScheduled, starts or stops PushManager
 * according to toggleOn, and stores that state under AppConfig.openPushKey.
 */
package com.baidu.vsfinance.activities;

import com.baidu.android.pushservice.PushManager;
import com.baidu.vsfinance.AppConfig;
import com.common.prefs.PreferenceHelper;

class PushToggleRunnable implements Runnable {
    final SettingActivity activity;

    PushToggleRunnable(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.toggleScheduled = false;
        // toggleOn is read when run executes, not when the runnable is posted, so the last value
        // set before then is the one applied.
        if (activity.toggleOn) {
            PushManager.startWork(activity.getApplicationContext(), 0, "YOUR_PUSH_API_KEY");
        } else {
            PushManager.stopWork(activity.getApplicationContext());
        }
        PreferenceHelper.getInstance().putBoolean(AppConfig.openPushKey, activity.toggleOn);
    }
}
