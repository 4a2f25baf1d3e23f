/*
 * Receives the results of a security scan through ScanCallback. In onSuccess it stops the scan
 * controller and shows a threat message when the activity's loadThreats accepts the list. The
 * other callbacks do no work, and appStarting and onProgress simply return true.
 */
package com.baidu.vsfinance.activities;

import java.util.List;

import com.baidu.seclab.sps.sdk.ScanCallback;

class RedemDataListener implements ScanCallback {
    final RedemActivity activity;

    RedemDataListener(RedemActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean appStarting() {
        return true;
    }

    @Override
    public void onFailure(int code, String message) {
    }

    @Override
    public boolean onProgress(int progress, String message, int total) {
        return true;
    }

    @Override
    public void onSuccess(List threats, boolean finished) {
        // A finishing activity gets no UI work, so scan results that arrive after leaving the
        // screen are dropped.
        if(!this.activity.isFinishing()) {
            this.activity.progressShown = true;
            if(this.activity.spsController != null) {
                this.activity.spsController.stop();
                // showThreatMessage runs only when loadThreats returns true, and neither runs if
                // spsController is null.
                if(this.activity.loadThreats(threats)) {
                    this.activity.showThreatMessage();
                }
            }
        }
    }

    @Override
    public void onViewShouldAppear() {
    }

    @Override
    public void onViewShouldDisappear() {
    }
}
