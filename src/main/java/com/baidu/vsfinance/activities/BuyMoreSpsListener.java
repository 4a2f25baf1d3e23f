/*
 * Receives scan callbacks from the sps SDK on behalf of BuyMoreActivity. Only onSuccess takes
 * action. Unless the activity is finishing, it marks the scan as started. Then, when a controller
 * exists and the threat list contains a high-risk threat, it asks the activity to build its threat
 * labels. appStarting and onProgress both return true, and the remaining callbacks do nothing.
 */
package com.baidu.vsfinance.activities;

import java.util.List;

class BuyMoreSpsListener implements com.baidu.seclab.sps.sdk.ScanCallback {

    private final BuyMoreActivity activity;

    BuyMoreSpsListener(BuyMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean appStarting() {
        return true;
    }

    @Override
    public void onViewShouldAppear() {

    }

    @Override
    public void onViewShouldDisappear() {

    }

    @Override
    public void onFailure(int arg0, String arg1) {

    }

    @Override
    public boolean onProgress(int arg0, String arg1, int arg2) {
        return true;
    }

    @Override
    public void onSuccess(List alThreats, boolean arg1) {
        // A finishing activity is left untouched, so spsStarted is not set for it.
        if (activity.isFinishing()) {
            return;
        }

        activity.spsStarted = true;

        if (activity.spsController != null) {
            if (activity.spsController.isMonitoring()) {

            }

            if (activity.hasHighRiskThreats(alThreats)) {
                activity.buildThreatLabels();
            }
        }
    }

}
