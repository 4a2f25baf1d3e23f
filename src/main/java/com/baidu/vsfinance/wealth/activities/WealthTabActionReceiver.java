/*
 * Broadcast receiver for the wealth tab activity that maps three actions onto it. An operation
 * action passes the intent's "bundle" extra to handleArguments, a new-message action shows the
 * badge, and a hide action hides the badge.
 */
package com.baidu.vsfinance.wealth.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class WealthTabActionReceiver extends BroadcastReceiver {
    final WealthTabActivity activity;

    WealthTabActionReceiver(WealthTabActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action is ignored.
        if (intent.getAction().equals(WealthTabActivity.OP_RECEIVED_ACTION)) {
            this.activity.handleArguments(intent.getBundleExtra("bundle"));
        } else if (intent.getAction().equals(WealthTabActivity.NEW_MSG_ACTION)) {
            this.activity.showBadge();
        } else if (intent.getAction().equals(WealthTabActivity.HIDE_NEW_MSG_ACTION)) {
            this.activity.setBadgeVisible(false);
        }
    }
}
