/*
 * Handles the message-list response for SettingActivity: it clears the request reference and hides
 * the loading progress. A successful MsgReponse is stored and its list is saved through
 * messageSync.
 */
package com.baidu.vsfinance.activities;

import com.baidu.vsfinance.requests.MsgRequest;
import com.common.async_http.HttpResult;
import com.common.async_http.ResponseCallback;

class MsgListCallback extends ResponseCallback {
    final SettingActivity activity;

    MsgListCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestComplete(HttpResult result) {
        activity.msgRequest = null;
        activity.dismissLoadingProgress();
        // Any other result is dropped without a message.
        if (result.isSuccess() && result.getData() != null && (result.getData() instanceof MsgRequest.MsgReponse)) {
            activity.msgResponse = (MsgRequest.MsgReponse) result.getData();
            if (activity.msgResponse != null) {
                activity.messageSync.saveAll(activity.msgResponse.getList());
            }
        }
    }
}
