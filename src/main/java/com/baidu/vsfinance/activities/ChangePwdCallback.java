/*
 * Completes SettingPwdActivity's password-change request: it clears the request reference and
 * hides the loading progress. Only a successful ChangePwdResponse is stored, with the server
 * message, before showChangeResult is called.
 */
package com.baidu.vsfinance.activities;

import com.baidu.vsfinance.response.ChangePwdResponse;
import com.common.async_http.HttpResult;
import com.common.async_http.ResponseCallback;

class ChangePwdCallback extends ResponseCallback {
    final SettingPwdActivity activity;

    ChangePwdCallback(SettingPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestComplete(HttpResult result) {
        activity.changePwdRequest = null;
        activity.dismissLoadingProgress();
        // A null, failed or mistyped result shows nothing beyond hiding the progress.
        if (result != null && result.isSuccess() && result.getData() != null && (result.getData() instanceof ChangePwdResponse)) {
            activity.changePwdResponse = (ChangePwdResponse) result.getData();
            activity.changePwdResponse.setMessage(result.getMsg());
            activity.showChangeResult();
        }
    }
}
