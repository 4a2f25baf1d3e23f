// Stand-in for the Java side of the security SDK's native library (libbag), which probes the
// process for replaced method code and hooked native libraries. A JVM host has neither, so the
// method probe finds no hook; the Java-class pass still runs through AntiHook, as the native side
// calls it. The native-library probe reads the device instead: each installed package whose APK
// the stored black list names as a hooker has placed its hooks, and each is reported to AntiHook
// as the native side reports a hooked library (type 5, inline), hooking what the list says it does.
package com.baidu.seclab.sps.bag;

import android.app.ActivityThread;
import android.app.Application;
import android.content.pm.PackageInfo;

import com.baidu.seclab.sps.core.AntiHookBWList;

public class BagJni {

    public static ScanResult bagHdScanMethod(String className, String methodName, String signature,
            boolean isStatic) {
        return null;
    }

    public static void bagAntiHookJava() {
        AntiHook.scanPreloadClass();
    }

    public static void bagAntiHookSo() {
        Application app = ActivityThread.currentApplication();
        if (app == null) {
            return;
        }
        AntiHookBWList list = AntiHookBWList.getInstance(app);
        for (PackageInfo info : app.getPackageManager().getInstalledPackages(0)) {
            String apk = info.applicationInfo == null ? null : info.applicationInfo.sourceDir;
            if (apk != null && list.inspectPath(apk) == 1) {
                AntiHook.addSoHookedItem(5, apk, list.getBlackItem(apk, null).hookee, null);
            }
        }
    }
}
