/*
 * Handles the version check for SettingActivity. A valid VersionCheckShortResponse that needs an
 * update opens UpdateDialogHelper's dialog with the download url, version and hints; one that does
 * not shows a latest-version popup. Any failure toasts a retry message, and the loading progress
 * is hidden in every case.
 */
package com.baidu.vsfinance.activities;

import android.widget.Toast;

import com.baidu.vsfinance.requests.CheckVersionRequest;
import com.common.async_http.HttpResult;
import com.common.async_http.ResponseCallback;
import com.common.util.UpdateDialogHelper;

class VersionCheckCallback2 extends ResponseCallback {
    final SettingActivity activity;

    VersionCheckCallback2(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestComplete(HttpResult result) {
        // Cleared first, so once a response has arrived SettingCancelListener finds no request to
        // break.
        activity.versionRequest = null;
        if (result.isSuccess() && result.getData() != null && (result.getData() instanceof CheckVersionRequest.VersionCheckShortResponse)) {
            CheckVersionRequest.VersionCheckShortResponse res = (CheckVersionRequest.VersionCheckShortResponse) result.getData();
            if (res.isNeed_update()) {
                new UpdateDialogHelper(activity).showUpdateDialog(activity, res.getDownload_url(), res.getVersion(), res.getHints());
            } else {
                activity.showPopDialog("温馨提示", "当前已是最新版本", "确定", false, new UpdateDialogClickListener(VersionCheckCallback2.this), null);
            }
        } else {
            Toast.makeText(activity, "获取升级信息失败，请稍后重试。", Toast.LENGTH_SHORT).show();
        }
        activity.dismissLoadingProgress();
    }
}
