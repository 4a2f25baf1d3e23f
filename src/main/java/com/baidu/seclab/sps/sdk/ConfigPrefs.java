/*
 * Lazily creates one shared wrapper around the private "sdkSharedConfig" preferences, opened once
 * with the first Context given; later contexts are ignored.
 */
package com.baidu.seclab.sps.sdk;

import android.content.Context;
import android.content.SharedPreferences;

public final class ConfigPrefs {
    private static ConfigPrefs instance;
    private Context context;
    SharedPreferences.Editor editor;
    SharedPreferences prefs;

    private ConfigPrefs(Context context) {
        this.context = context;
        // Mode 0 is Context.MODE_PRIVATE.
        prefs = this.context.getSharedPreferences("sdkSharedConfig", 0);
        editor = prefs.edit();
    }

    public static synchronized ConfigPrefs getInstance(Context context) {
        if (instance == null) {
            instance = new ConfigPrefs(context);
        }
        return instance;
    }
}
