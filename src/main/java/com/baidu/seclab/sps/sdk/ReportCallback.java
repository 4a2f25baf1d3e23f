/*
 * Handles the reply to the device report upload. On success it stores true under the given
 * preference key, so ScanStarter skips the report on later scans. A failure stores nothing, so the
 * report is sent again on the next scan.
 */
package com.baidu.seclab.sps.sdk;

import android.text.TextUtils;

import com.baidu.seclab.http.Response;
import com.baidu.seclab.http.ResultListener;

final class ReportCallback implements ResultListener {
    final ScanStarter owner;
    final ConfigPrefs config;
    final String key;

    ReportCallback(ScanStarter starter, ConfigPrefs config, String unsafeKey) {
        this.owner = starter;
        this.config = config;
        this.key = unsafeKey;
    }

    @Override
    public final void onFailure(int code, String message) {
    }

    @Override
    public final void onSuccess(Response response) {
        if (this.config != null) {
            ConfigPrefs prefs = this.config;
            String prefKey = this.key;
            // A missing editor or an empty key leaves the flag unset.
            if (prefs.editor != null && !TextUtils.isEmpty(prefKey)) {
                prefs.editor.putBoolean(prefKey, true);
                prefs.editor.commit();
            }
        }
    }
}
