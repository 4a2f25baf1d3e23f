/*
 * Cancel listener for a SettingActivity dialog that stops the pending version-check request with
 * breakHttpTask and clears the reference; with no request pending it does nothing.
 */
package com.baidu.vsfinance.activities;

import android.content.DialogInterface;

class SettingCancelListener implements android.content.DialogInterface.OnCancelListener {
    final SettingActivity activity;

    SettingCancelListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (activity.versionRequest != null) {
            activity.versionRequest.breakHttpTask();
            activity.versionRequest = null;
        }
    }
}
