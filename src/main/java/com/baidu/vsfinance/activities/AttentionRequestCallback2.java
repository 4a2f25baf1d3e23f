/*
 * Handles the end of FundDetailActivity's attention request. It first clears the activity's
 * pending-request field. A successful AttentionResponse is stored on the activity, and its list,
 * when present, goes to the activity's attention manager. On success and on failure alike, it then
 * sets the "isUpdate" preference to true.
 */
package com.baidu.vsfinance.activities;

import com.baidu.vsfinance.requests.GetAttentionRequest;
import com.common.async_http.HttpResult;
import com.common.async_http.ResponseCallback;
import com.common.prefs.PreferenceHelper;

class AttentionRequestCallback2 extends ResponseCallback {

   final FundDetailActivity activity;

AttentionRequestCallback2(final FundDetailActivity activity) {
    super();
    this.activity = activity;
}

@Override
public void onRequestComplete(final HttpResult result) {
    activity.attentionRequest = null;
    final boolean success = result.isSuccess();
    if (success && result.getData() != null && result.getData() instanceof GetAttentionRequest.AttentionResponse) {
        activity.attentionResponse = (GetAttentionRequest.AttentionResponse) result.getData();
        if (activity.attentionResponse != null && activity.attentionResponse.getList() != null) {
            activity.attentionManager.setAttentionList(activity.attentionResponse.getList());
        }
        PreferenceHelper.getInstance().putBoolean("isUpdate", true);
        return;
    }
    PreferenceHelper.getInstance().putBoolean("isUpdate", true);
}
}
