/*
 * Callback contract that the controller drives on the main thread: progress, view show and hide
 * requests, and a final success or failure.
 */
package com.baidu.seclab.sps.sdk;

import java.util.List;

public interface ScanCallback {

    void onFailure(int type, String desc);

    void onSuccess(List threats, boolean finalCall);

    boolean onProgress(int totalProgress, String detailTip,
                       int progressType);

    void onViewShouldAppear();

    void onViewShouldDisappear();

    boolean appStarting();

}
