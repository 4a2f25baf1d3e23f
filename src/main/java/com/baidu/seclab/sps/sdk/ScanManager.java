/*
 * Process-wide bridge between broadcast commands and the scan controller. It owns a
 * CommandReceiver registered on the application context and a ManagerResultListener that reports
 * results back by broadcast. The fields appStarting, started, resultPending and scanFlags are
 * written by CommandReceiver and read by that listener. getInstance must have stored a context
 * first, or registerReceiver2 and unregisterReceiver2 do nothing.
 */
package com.baidu.seclab.sps.sdk;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import java.util.Iterator;

public final class ScanManager {
    /**
     * Created eagerly; getInstance only updates its context.
     */
    static ScanManager instance = new ScanManager();
    static SpsController controller;
    boolean appStarting;
    boolean started;
    boolean resultPending;
    Context context;
    ScanCallback listener;
    private BroadcastReceiver receiver;
    int scanFlags;

    public ScanManager() {
        this.listener = new ManagerResultListener(this);
    }

    /**
     * An Activity is kept as given, and any other context is replaced by its application context.
     * A null context leaves the stored one unchanged.
     */
    public static ScanManager getInstance(Context context) {
        if (context != null) {
            if (context instanceof Activity)
                instance.context = context;
            else
                instance.context = context.getApplicationContext();
        }
        return instance;
    }

    /**
     * Returns null until CommandReceiver has started a scan, so SpsControllerImpl.scan only adds
     * this listener from then on.
     */
    public final ScanCallback getListener() {
        ScanCallback callback = null;
        if (this.started)
            callback = this.listener;
        return callback;
    }

    /**
     * Registers at most one receiver, always on the application context, even when an Activity was
     * stored. Failures are printed and swallowed.
     */
    public final void registerReceiver2() {
        Context context = this.context;
        if (context != null)
            try {
                if (this.receiver == null) {
                    this.receiver = new CommandReceiver(this, (byte) 0);
                    IntentFilter intentfilter = new IntentFilter();
                    intentfilter.addAction(ConfigLookup.getValue(this.context,
                                                          "34"));
                    context.getApplicationContext().registerReceiver(this.receiver,
                                                                     intentfilter);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
    }

    /**
     * The field is cleared only after a successful unregister, so a failed attempt can be
     * repeated.
     */
    public final void unregisterReceiver2() {
        Context context = this.context;
        if (context != null)
            try {
                if (this.receiver != null) {
                    context.getApplicationContext().unregisterReceiver(
                            this.receiver);
                    this.receiver = null;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
    }

    /**
     * True only when a running process has exactly the package's name and an importance of 100 or
     * 200 (foreground or visible); the first name match decides. A process whose name differs from
     * the package name, such as one with a suffix, never matches.
     */
    public static boolean isAppRunning(Context context) {
        boolean gotIt = false;
        ActivityManager activitymanager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        Iterator iterator = activitymanager.getRunningAppProcesses()
                .iterator();
        do {
            if (!iterator.hasNext())
                break;
            android.app.ActivityManager.RunningAppProcessInfo runningappprocessinfo = (android.app.ActivityManager.RunningAppProcessInfo) iterator
                    .next();
            if (!runningappprocessinfo.processName.equals(context
                                                                  .getPackageName()))
                continue;
            gotIt = true;
            if (runningappprocessinfo.importance != 200
                && runningappprocessinfo.importance != 100)
                gotIt = false;
            break;
        } while (true);

        return gotIt;
    }
}
