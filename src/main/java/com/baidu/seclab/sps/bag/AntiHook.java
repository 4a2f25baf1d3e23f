/*
 * Static facade that forwards every call to the AntiHookInf instance from AntiHookProvider,
 * fetched once when the class loads. The two _AntiHook methods return its scan results; the cloud
 * variant also receives a Context.
 */
package com.baidu.seclab.sps.bag;

import android.content.Context;

import com.baidu.seclab.sps.core.AntiHookProvider;

import java.util.List;

public class AntiHook {
    private static AntiHookInf hookInf = AntiHookProvider.getInstance();

    /* 
     * inner invoke
     */
    protected static void scanPreloadClass() {
        hookInf.scanPreloadClassInf();
    }

    protected static void addSoHookedItem(int count, String so_name, String code, String memory){
        hookInf.addSoHookedItemInf(count,so_name,code,memory);
    }

    public static List _AntiHook(ScanMonitor monitor) {
        return hookInf._AntiHookInf(monitor);
    }

    public static List _AntiHookWithCloud(ScanMonitor monitor, Context context) {
        return hookInf._AntiHookInfWithCloud(monitor, context);
    }

}
