package com.baidu.seclab.sps.bag;

import android.content.Context;

import java.util.List;

/**
 * What AntiHook forwards to: the class scan and native-library hits called back from native code,
 * and the scans themselves.
 */
public interface AntiHookInf {
    void scanPreloadClassInf();

    void addSoHookedItemInf(int type, String hooker, String hookee, String methodDesc);

    List _AntiHookInf(ScanMonitor monitor);

    List _AntiHookInfWithCloud(ScanMonitor monitor, Context context);
}
