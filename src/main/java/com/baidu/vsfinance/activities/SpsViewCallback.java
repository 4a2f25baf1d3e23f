package com.baidu.vsfinance.activities;

import java.util.List;

import com.baidu.seclab.sps.sdk.ScanCallback;

class SpsViewCallback
    implements ScanCallback
{

    final FundBuyActivity activity;

    @Override
    public boolean appStarting()
    {
        return true;
    }

    @Override
    public void onFailure(int i, String s)
    {
    }

    @Override
    public boolean onProgress(int i, String s, int j)
    {
        return true;
    }

    @Override
    public void onSuccess(List list, boolean flag)
    {
        // Results are dropped once the activity is finishing or the checker has been cleared.
        if(activity.isFinishing() || activity.spsController == null)
            return;
        // The result of this check is not used
        if(activity.spsController.isMonitoring())
        {
        }
        // buildThreatSummary runs only when collectThreats accepts the result list; failure and progress
        // callbacks take no action.
        if(activity.collectThreats(list))
            activity.buildThreatSummary();
    }

    @Override
    public void onViewShouldAppear()
    {
    }

    @Override
    public void onViewShouldDisappear()
    {
    }

    SpsViewCallback(FundBuyActivity fundBuyActivity)
    {
        activity = fundBuyActivity;
    }
}
