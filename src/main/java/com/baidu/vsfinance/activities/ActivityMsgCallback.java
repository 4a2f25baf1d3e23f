/*
 * Handles the reply to MyNewAssetActivity's activity-message request. It clears the pending
 * request, keeps a valid ActivityMsgResponse on the activity and then asks the activity to redraw
 * the message.
 */
package com.baidu.vsfinance.activities;

import com.baidu.vsfinance.requests.ActivityMsgRequest.ActivityMsgResponse;
import com.common.async_http.HttpResult;
import com.common.async_http.ResponseCallback;
import com.common.net.HttpClientWrapper;

class ActivityMsgCallback extends ResponseCallback {

    final MyNewAssetActivity activity;

    ActivityMsgCallback(MyNewAssetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestComplete(HttpResult ret) {
        // Sets the shared static default timeout to 62,000 ms on every completion, whether the
        // request succeeded or not.
        HttpClientWrapper.DEFAULT_TIMEOUT = 62 * 1000;
        
        // Cleared before the result is checked, so a failed reply also leaves no pending request
        // behind.
        activity.activityMsgRequest = null;
        if (ret.isSuccess() && ret.getData() != null && ret.getData() instanceof ActivityMsgResponse) {

            activity.activityMsgResponse = (ActivityMsgResponse) ret.getData();
            
            if(activity.activityMsgResponse != null){
                activity.updateActivityMsg();
            }

        }
    }

}
