/*
 * Holds one process-wide Context that every scan class reads through this static field.
 */
package com.baidu.seclab.sps.sdk;

import android.content.Context;

public final class AppContextHolder {
    public static Context appContext = null;
}
