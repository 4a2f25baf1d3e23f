/*
 * Handler bound to a BaiduLoginAgainActivity that passes each message to the base Handler and adds
 * no handling of its own.
 */
package com.baidu.vsfinance.activities;

import android.os.Handler;
import android.os.Message;

class BaiduLoginHandler extends Handler {
    final BaiduLoginAgainActivity activity;

    BaiduLoginHandler(BaiduLoginAgainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
    }
}
