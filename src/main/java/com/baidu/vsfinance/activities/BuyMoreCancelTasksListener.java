package com.baidu.vsfinance.activities;

import android.content.DialogInterface;

class BuyMoreCancelTasksListener implements DialogInterface.OnCancelListener {

    private final BuyMoreActivity activity;

    BuyMoreCancelTasksListener(BuyMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface arg0) {
        // Cancelling breaks both pending HTTP tasks and nulls their fields; either may already be
        // null.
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
