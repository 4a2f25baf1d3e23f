/*
 * Singleton that runs a scan from start to end. scan resets state, registers callbacks and starts
 * a ScanStarter thread. Tasks report through ScanEventHandler, which merges results into the
 * ThreatCollector and posts notifier runnables to the main thread. SuccessNotifier or
 * FailureNotifier then call reset, which clears tasks, callbacks, visibility maps and progress so
 * the next scan can start. While scanning is true, further scan calls only add callbacks to the
 * running scan.
 */
package com.baidu.seclab.sps.sdk;

import android.app.Activity;
import android.content.Context;

import com.baidu.seclab.sps.core.DeviceInfoBuilder;
import com.baidu.seclab.sps.core.PackageJsonBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import org.json.JSONObject;

public final class SpsControllerImpl implements SpsController {
    public com.baidu.seclab.sps.sdk.runner.ScanState scanConfig;
    private static SpsControllerImpl instance = new SpsControllerImpl();
    boolean appStarting;
    /**
     * Callbacks that the notifiers walk; addCallback rejects duplicates and reset empties the
     * list.
     */
    List callbacks;
    /**
     * Latest progress per task source, summed by ScanEventHandler.onEvent.
     */
    HashMap progressMap;
    /**
     * Set by ScanStarter from its foreground check. When true, SuccessNotifier gives real results
     * only to the ScanManager listener, and ProgressNotifier hides callbacks that report
     * appStarting.
     */
    boolean monitoring;
    boolean deepScan;
    ScanEvents eventListener;
    ThreatCollector resultCollector;
    ExecutorService scanExecutor;
    private boolean scanning;
    List tasks;
    /**
     * Number of tasks that reported a result or an error; reaching tasks.size() ends the scan.
     */
    int completedCount;
    /**
     * This map and disappearedCallbacks make onViewShouldAppear and onViewShouldDisappear fire at
     * most once per callback per scan.
     */
    Map visibleCallbacks;
    private Map disappearedCallbacks;
    private int defaultFlags;
    private int flags;
    int progressTotal;

    private SpsControllerImpl() {
        this.scanConfig = new com.baidu.seclab.sps.sdk.runner.ScanState();
        this.resultCollector = new ThreatCollector();
        this.callbacks = new ArrayList();
        this.eventListener = new ScanEventHandler(this);
        this.progressMap = new HashMap();
        this.tasks = new ArrayList();
        this.visibleCallbacks = new HashMap<>();
        this.disappearedCallbacks = new HashMap<>();
        // flags starts at 4, so ScanStarter queues only the bit 4 task. defaultFlags is the
        // scanTypes value that scan(callback) passes on.
        this.defaultFlags = 4;
        this.flags = this.defaultFlags;
    }

    /**
     * Stores the context for all scan classes (an Activity as given, otherwise its application
     * context) and asks for the command receiver on every call. registerReceiver2 skips
     * registration while one is already held.
     */
    public static SpsController getInstance(Context context) {
        if (context != null) {
            if (context instanceof Activity)
                AppContextHolder.appContext = context;
            else
                AppContextHolder.appContext = context.getApplicationContext();
        }
        ScanManager.getInstance(AppContextHolder.appContext)
                   .registerReceiver2();
        return instance;
    }

    /**
     * If building the device info throws, the package info is never added; the JSON keeps only
     * what was put before the exception.
     */
    static String buildReport() {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put(ConfigLookup.getValue(AppContextHolder.appContext, "15"),
                           DeviceInfoBuilder.buildDeviceInfo(AppContextHolder.appContext));
            jsonObject.put(ConfigLookup.getValue(AppContextHolder.appContext, "14"),
                           PackageJsonBuilder.buildPackageInfo(AppContextHolder.appContext));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jsonObject.toString();
    }

    /**
     * Calls onViewShouldDisappear only for a callback that was shown and not yet hidden, then
     * records it as hidden.
     */
    final void notifyViewDisappear(ScanCallback callback) {
        boolean defaultDisappeared = false;
        if (callback != null) {
            boolean wasVisible = this.wasVisible(callback);
            boolean disappeared;

            if (callback != null && this.disappearedCallbacks.containsKey(callback)) {
                disappeared = ((Boolean)this.disappearedCallbacks.get(callback)).booleanValue();
            } else {
                disappeared = defaultDisappeared;
            }

            if (wasVisible && !disappeared) {
                callback.onViewShouldDisappear();
                this.disappearedCallbacks.put(callback, true);
            }
        }

    }

    /**
     * False for a null or unknown callback.
     */
    final boolean wasVisible(ScanCallback callback) {
        return callback != null &&
               this.visibleCallbacks.containsKey(callback) ? ((Boolean)
                this.visibleCallbacks.get(callback)).booleanValue() : false;
    }

    /**
     * Returns the controller to idle. Afterwards, the empty task list makes
     * ScanEventHandler.onResult drop late results, and scan may start again.
     */
    final void reset() {
        if (this.tasks != null)
            this.tasks.clear();
        scanConfig.clearFinished(false);
        scanConfig.setProgress(0);
        scanConfig.setRunning(false);
        scanConfig.setCancelled(false);
        this.resultCollector.clear();
        this.clearCallbacks();
        this.completedCount = 0;
        if (this.visibleCallbacks != null)
            this.visibleCallbacks.clear();
        if (this.disappearedCallbacks != null)
            this.disappearedCallbacks.clear();
        this.progressMap = new HashMap();
        this.progressTotal = 0;
        this.scanning = false;
    }

    @Override
    public final void stop() {
        // Only unregisters the command receiver; a running scan continues.
        ScanManager.getInstance(AppContextHolder.appContext)
                   .unregisterReceiver2();
    }

    @Override
    public final void setDeepScan(boolean deepScan0) {
        this.deepScan = deepScan0;
    }

    @Override
    public final boolean scanWithFlags(int flags0) {
        // With no callback passed, only the ScanManager listener, if it has been started, receives
        // the outcome.
        return this.scan(null, flags0);
    }

    @Override
    public final boolean scan(ScanCallback callback) {
        return this.scan(callback, this.defaultFlags);
    }

    @Override
    public final synchronized boolean scan(ScanCallback callback,
                                           int mflags) {
        boolean r = true;
        // Returns false without changing any state when ConfigLookup.canScan refuses. Otherwise it
        // returns true, both for a new scan and for joining a running one.
        boolean available = ConfigLookup.canScan(AppContextHolder.appContext);
        if (available) {
            ScanManager manager = ScanManager.getInstance(AppContextHolder.appContext);
            ScanCallback listener = manager.getListener();
            // Joining a running scan: the new callbacks receive the later notifications, and
            // mflags is ignored.
            if (this.scanning) {
                this.addCallback(callback);
                if (listener != null)
                    this.addCallback(listener);
                return r;
            }
            // reset empties the callbacks, so it must come before the new ones are added.
            this.reset();
            this.addCallback(callback);
            if (listener != null)
                this.addCallback(listener);

            // With FLAG_ALL at 7, the last argument is 7 * 100 + 7 * 10 = 770.
            ConfigLookup.prepare(AppContextHolder.appContext,
                           AppContextHolder.appContext.getFilesDir()
                                                    .getAbsolutePath(), true,
                           ScanUtils.FLAG_ALL * 100 + ScanUtils.FLAG_ALL * 10);

            // Set before the thread starts, so a concurrent scan call blocked on this synchronized
            // method joins instead of starting a second scan.
            this.scanning = true;
            (new Thread(new ScanStarter(this, mflags))).start();

        } else {
            r = false;
        }
        return r;
    }

    @Override
    public final void cancel() {
        // Only marks the shared ScanState; this method neither interrupts tasks nor notifies
        // callbacks.
        scanConfig.setCancelled(true);
    }

    public final int getScanFlags() {
        return this.flags;
    }

    @Override
    public final void setScanFlags(int flags0) {
        this.flags = flags0;
    }

    @Override
    public final void addCallback(ScanCallback callback) {
        if (callback != null) {
            if (this.callbacks == null)
                this.callbacks = new ArrayList();
            // indexOf compares with equals, so an equal callback is added only once.
            if (-1 == this.callbacks.indexOf(callback))
                this.callbacks.add(callback);
        }
    }

    @Override
    public final void setAppStarting(boolean app) {
        this.appStarting = app;
    }

    /**
     * Accumulates the total and returns it. ScanEventHandler passes it to callbacks as the third
     * onProgress argument, and reset sets it back to 0.
     */
    public final int addProgress(int amount) {
        this.progressTotal += amount;
        return this.progressTotal;
    }

    public final void setMonitoring(boolean front) {
        this.monitoring = front;
    }

    @Override
    public final boolean isAppStarting() {
        return this.appStarting;
    }

    @Override
    public final boolean isMonitoring() {
        return this.monitoring;
    }

    @Override
    public final void clearCallbacks() {
        if (this.callbacks != null)
            this.callbacks.clear();
    }


}
