/*
 * Finishes a logout step in SettingActivity from the attention-list response. On failure it logs
 * the account out, refreshes the login state, sets "isUpdate" to false and toasts the server
 * message. On success it stores the response, logs out, copies the list into fundSync, sets
 * "isUpdate" to true and toasts a success text.
 */
package com.baidu.vsfinance.activities;

import android.widget.Toast;

import com.baidu.sapi2.SapiAccountManager;
import com.baidu.vsfinance.requests.GetAttentionRequest;
import com.common.async_http.HttpResult;
import com.common.async_http.ResponseCallback;
import com.common.prefs.PreferenceHelper;
import com.common.util.StringUtils;

class LogoutCallback extends ResponseCallback {
    final SettingActivity activity;

    LogoutCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestComplete(HttpResult result) {
        activity.attentionRequest = null;
        if (!result.isSuccess() || result.getData() == null || !(result.getData() instanceof GetAttentionRequest.AttentionResponse)) {
            SapiAccountManager.getInstance().logout();
            activity.updateLoginState();
            PreferenceHelper.getInstance().putBoolean("isUpdate", false);
            Toast.makeText(activity, result.getMsg(), Toast.LENGTH_SHORT).show();
        } else {
            activity.attentionResponse = (GetAttentionRequest.AttentionResponse) result.getData();
            SapiAccountManager.getInstance().logout();
            activity.updateLoginState();
            if (activity.attentionResponse != null && activity.attentionResponse.getList() != null) {
                activity.fundSync.setAttentionList(activity.attentionResponse.getList());
            }
            PreferenceHelper.getInstance().putBoolean("isUpdate", true);
            Toast.makeText(activity.getApplicationContext(), "退出成功", Toast.LENGTH_SHORT).show();
        }
        // If messageSync still reports a non-empty upload status, requestLogout(false) is called
        // and the loading progress stays shown; otherwise the progress is hidden here.
        if (!StringUtils.isEmpty(activity.messageSync.getUpStatus().toString())) {
            activity.requestLogout(false);
        } else {
            activity.dismissLoadingProgress();
        }
    }
}
