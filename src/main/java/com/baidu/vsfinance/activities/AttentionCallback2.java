/*
 * Handles the attention-list response started from StockDetailActivity: it stores a valid
 * AttentionResponse on the activity, copies its list into the activity's attentionDb, and sets the
 * "isUpdate" preference to true whether or not the request succeeded.
 */
package com.baidu.vsfinance.activities;

import com.baidu.vsfinance.requests.GetAttentionRequest;
import com.common.async_http.HttpResult;
import com.common.async_http.ResponseCallback;
import com.common.prefs.PreferenceHelper;

class AttentionCallback2 extends ResponseCallback {
    final StockDetailActivity activity;

    AttentionCallback2(StockDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestComplete(HttpResult result) {
        // Cleared before the result is checked, so the activity holds no pending request even
        // after a failure.
        activity.attentionRequest = null;
        if (result.isSuccess() && result.getData() != null && (result.getData() instanceof GetAttentionRequest.AttentionResponse)) {
            activity.attentionResponse = (GetAttentionRequest.AttentionResponse) result.getData();
            if (activity.attentionResponse != null && activity.attentionResponse.getList() != null) {
                activity.attentionDb.setAttentionList(activity.attentionResponse.getList());
            }
            PreferenceHelper.getInstance().putBoolean("isUpdate", true);
        } else {
            PreferenceHelper.getInstance().putBoolean("isUpdate", true);
        }
    }
}
