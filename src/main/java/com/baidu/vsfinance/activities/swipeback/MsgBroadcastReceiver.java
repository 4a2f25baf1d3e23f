/*
 * Routes the two broadcast actions that SwipeBackRootActivity registers for to hook methods on
 * that activity. For the op-received action it reads the "bundle" extra, and it ignores the
 * broadcast when that extra is null. For the new-message action it calls onNewMsg.
 */
package com.baidu.vsfinance.activities.swipeback;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.common.util.StringUtils;

class MsgBroadcastReceiver extends BroadcastReceiver {
    final SwipeBackRootActivity activity;

    MsgBroadcastReceiver(SwipeBackRootActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(SwipeBackRootActivity.opReceivedAction)) {
            Bundle bundle = intent.getBundleExtra("bundle");
            // A true "close_open" flag takes priority. Otherwise a non-empty "card_num" selects
            // onCardBundle and an empty one selects onOtherBundle.
            if (bundle != null && bundle.getBoolean("close_open")) {
                this.activity.onCloseOpen();
            } else if (bundle != null) {
                if (StringUtils.isEmpty(bundle.getString("card_num"))) {
                    this.activity.onOtherBundle(bundle);
                } else {
                    this.activity.onCardBundle(bundle);
                }
            }
        } else if (intent.getAction().equals(SwipeBackRootActivity.newMsgAction)) {
            this.activity.onNewMsg();
        }
    }
}
