package com.baidu.vsfinance.activities;

import android.content.DialogInterface;

class BuyMoreCancelRequestsListener implements DialogInterface.OnCancelListener {

    private final BuyMoreActivity activity;

    BuyMoreCancelRequestsListener(BuyMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface arg0) {
        // Same as BuyMoreCancelTasksListener: both pending requests are broken and nulled; either
        // may be null.
        if (activity.makeOrderTask != null) {
            activity.makeOrderTask.breakHttpTask();
            activity.makeOrderTask = null;
        }

        if (activity.buyMoreTask != null) {
            activity.buyMoreTask.breakHttpTask();
            activity.buyMoreTask = null;
        }
    }

}
