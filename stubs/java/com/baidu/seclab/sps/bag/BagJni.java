// Stand-in for the Java side of the security SDK's native library (libbag), which probes the
// process for replaced method code and hooked native libraries. A JVM host has neither, so the
// probe finds no hook; the Java-class pass still runs through AntiHook, as the native side calls it.
package com.baidu.seclab.sps.bag;

public class BagJni {

    public static ScanResult bagHdScanMethod(String className, String methodName, String signature,
            boolean isStatic) {
        return null;
    }

    public static void bagAntiHookJava() {
        AntiHook.scanPreloadClass();
    }

    public static void bagAntiHookSo() {
    }
}
