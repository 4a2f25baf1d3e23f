package com.baidu.seclab.sps.bag;

/**
 * Progress and outcome of one anti-hook scan. onProgress returns false to stop the scan.
 */
public interface ScanMonitor {
    void onFailure(int type, String message);

    boolean onProgress(int progress, String message, int total);

    void onSuccess(Object scanResult);
}
