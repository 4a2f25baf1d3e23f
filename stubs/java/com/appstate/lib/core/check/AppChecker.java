// Stand-in for the app-state library's check that the scan SDK runs before each scan: true when
// the given package has no process in the foreground or visible to the user, i.e. the scan runs
// for a monitor while the app is in the background.
package com.appstate.lib.core.check;

import android.app.ActivityManager;
import android.content.Context;

public class AppChecker {
    private final Context context;

    public AppChecker(Context context) {
        this.context = context;
    }

    public boolean check(String packageName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.processName.equals(packageName)
                        && info.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE) {
                    return false;
                }
            }
        }
        return true;
    }
}
