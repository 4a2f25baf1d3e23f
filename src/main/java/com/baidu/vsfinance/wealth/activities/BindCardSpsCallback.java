/*
 * Receives scan results for WealthBuyMoreActivity. Unless the activity is finishing or its
 * securityHelper is null, it builds the threat list and shows it only when buildThreatList returns
 * true. The progress and app-start hooks return true; the view and failure hooks do nothing.
 */
package com.baidu.vsfinance.wealth.activities;

import java.util.List;

import com.baidu.seclab.sps.sdk.ScanCallback;

class BindCardSpsCallback implements ScanCallback {
    final WealthBuyMoreActivity activity;

    BindCardSpsCallback(WealthBuyMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewShouldDisappear() {
    }

    @Override
    public void onViewShouldAppear() {
    }

    @Override
    public void onSuccess(List list, boolean usedCache) {
        if (activity.isFinishing() || activity.securityHelper == null) {
            return;
        }
        boolean result = activity.securityHelper.isMonitoring();
        if (result) {
        }
        boolean state = activity.buildThreatList(list);
        if (state) {
            activity.showThreatList();
        }
    }

    @Override
    public boolean onProgress(int i, String s, int i1) {
        return true;
    }

    @Override
    public void onFailure(int i, String s) {
    }

    @Override
    public boolean appStarting() {
        return true;
    }
}
