/*
 * Handles the response of the attention sync request. On success it copies the returned attention
 * list into the activity's attention store and sets the "isUpdate" preference true. On any failure
 * it sets that preference false, and for status 401 it shows the server's message.
 */
package com.baidu.vsfinance.activities;

import android.widget.Toast;

import com.baidu.vsfinance.requests.GetAttentionRequest;
import com.common.async_http.HttpResult;
import com.common.async_http.ResponseCallback;
import com.common.prefs.PreferenceHelper;

class AttentionRequestCallback4 extends ResponseCallback {
    final MyAttentionActivity activity;

    AttentionRequestCallback4(MyAttentionActivity shold) {
        this.activity = shold;
    }

    @Override
    public void onRequestComplete(HttpResult result) {
        // Clears the activity's pending sync request reference first, so the reference is dropped
        // whether the request succeeded or failed.
        this.activity.syncRequest = null;
        // The instanceof test also filters out other payload types, sending them to the failure
        // branch.
        if (result.isSuccess() && result.getData() != null && result.getData() instanceof GetAttentionRequest.AttentionResponse) {
            this.activity.attentionResponse = (GetAttentionRequest.AttentionResponse) result.getData();
            if (this.activity.attentionResponse != null && this.activity.attentionResponse.getList() != null) {
                // A response with a null list still counts as success, but leaves the stored
                // attention list unchanged.
                this.activity.attentionStore.setAttentionList(this.activity.attentionResponse.getList());
            }
            //保存关注数据的变更
            PreferenceHelper.getInstance().putBoolean("isUpdate", true);

        } else {
            //请求失败
            PreferenceHelper.getInstance().putBoolean("isUpdate", false);
            if (result.getStatus() == 401) {
                Toast.makeText(this.activity, result.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
