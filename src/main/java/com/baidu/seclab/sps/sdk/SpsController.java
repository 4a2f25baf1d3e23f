/*
 * Public scanning API: register callbacks, start or join a scan with flags, cancel it, and set
 * options that the scan reads.
 */
package com.baidu.seclab.sps.sdk;

public interface SpsController {
    void addCallback(ScanCallback aCallback);

    void cancel();

    boolean scanWithFlags(int flags);

    boolean scan(ScanCallback callback);

    boolean scan(ScanCallback callback, int scanTypes);

    void stop();

    void setDeepScan(boolean deepScan);

    void setAppStarting(boolean appStarting);

    boolean isAppStarting();

    void setScanFlags(int scanFlags);

    void clearCallbacks();

    boolean isMonitoring();
}
