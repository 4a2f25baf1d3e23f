/*
 * Receives the message list response and, on a successful reply of the expected type that carries
 * a list, saves every message through the activity's messageAttention store.
 */
package com.baidu.vsfinance.activities;

import com.baidu.vsfinance.requests.MsgRequest.MsgReponse;
import com.common.async_http.HttpResult;
import com.common.async_http.ResponseCallback;
import com.common.prefs.PreferenceHelper;

class MsgRequestCallback extends ResponseCallback {

    final MsgActivity activity;

    MsgRequestCallback(final MsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestComplete(HttpResult result) {
        // The pending request field is cleared before the result is checked.
        activity.msgRequest = null;
        if (result.isSuccess() && result.getData() != null
                && result.getData() instanceof MsgReponse) {
            activity.msgResponse = (MsgReponse) result.getData();
            if (activity.msgResponse != null && activity.msgResponse.getList() != null) {
                activity.messageAttention.saveAll(activity.msgResponse.getList());
            }
            // isUpdate is set to true whether the request succeeded or failed.
            PreferenceHelper.getInstance().putBoolean("isUpdate", true);
        } else {
            PreferenceHelper.getInstance().putBoolean("isUpdate", true);
        }
    }
}
