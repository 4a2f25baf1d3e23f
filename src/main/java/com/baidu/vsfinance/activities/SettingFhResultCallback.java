/*
 * Handles the submit response for SettingFhActivity: it clears submitRequest and hides the
 * progress. Only a successful SettingFhResponse is stored, with the server message, before
 * showSubmitResult is called; any other result shows nothing more.
 */
package com.baidu.vsfinance.activities;

import com.baidu.vsfinance.response.SettingFhResponse;
import com.common.async_http.HttpResult;
import com.common.async_http.ResponseCallback;

class SettingFhResultCallback extends ResponseCallback {
    final SettingFhActivity activity;

    SettingFhResultCallback(SettingFhActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestComplete(HttpResult result) {
        activity.submitRequest = null;
        activity.dismissLoadingProgress();
        if (result != null && result.isSuccess() && result.getData() != null && (result.getData() instanceof SettingFhResponse)) {
            activity.submitResponse = (SettingFhResponse) result.getData();
            activity.submitResponse.setMsg(result.getMsg());
            activity.showSubmitResult();
        }
    }
}
