/*
 * Completion callback for the asset request. It clears the activity's assetRequest reference, then
 * forwards the result unchanged to the activity's refreshListener.
 */
package com.baidu.vsfinance.wealth.activities;

import com.common.async_http.HttpResult;
import com.common.async_http.ResponseCallback;

class MyWealthRequestCallback extends ResponseCallback {
    final MyWealthActivity activity;

    MyWealthRequestCallback(MyWealthActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onRequestComplete(HttpResult httpResult) {
        this.activity.assetRequest = null;
        this.activity.refreshListener.onResult(httpResult);
    }
}
