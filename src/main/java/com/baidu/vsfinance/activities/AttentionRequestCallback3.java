/*
 * Receives the response to the market screen's attention request and, on a successful reply of the
 * expected type, copies the server's attention list into the activity's attention store.
 */
package com.baidu.vsfinance.activities;

import com.baidu.vsfinance.requests.GetAttentionRequest.AttentionResponse;
import com.common.async_http.HttpResult;
import com.common.async_http.ResponseCallback;
import com.common.prefs.PreferenceHelper;

/*添加关注回调响应*/
class AttentionRequestCallback3 extends ResponseCallback {

    final MarketActivity activity;

    AttentionRequestCallback3(final MarketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestComplete(HttpResult result) {
        // The pending request reference is cleared first, whatever the outcome.
        activity.attentionRequest = null;
        if (result.isSuccess() && result.getData() != null
                && result.getData() instanceof AttentionResponse) {
            activity.attentionResponse = (AttentionResponse) result.getData();
            if (activity.attentionResponse != null
                    && activity.attentionResponse.getList() != null) {
                activity.attention.setAttentionList(activity.attentionResponse.getList());
            }
            // The isUpdate preference is set to true on success and on failure alike.
            PreferenceHelper.getInstance().putBoolean("isUpdate", true);
        } else {
            PreferenceHelper.getInstance().putBoolean("isUpdate", true);
        }
    }

}
