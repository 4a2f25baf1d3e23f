/*
 * Handles the dividend-information response for SettingFhActivity: it clears the request and hides
 * the progress. On success it stores the FhResponse with the server message and calls
 * updateDividendUi.
 */
package com.baidu.vsfinance.activities;

import android.widget.Toast;

import com.baidu.vsfinance.response.FhResponse;
import com.common.async_http.HttpResult;
import com.common.async_http.ResponseCallback;
import com.common.util.DeviceInfoHelper;

class SettingFhInfoCallback extends ResponseCallback {
    final SettingFhActivity activity;

    SettingFhInfoCallback(SettingFhActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestComplete(HttpResult result) {
        activity.fhRequest = null;
        activity.dismissLoadingProgress();
        if (result != null && result.isSuccess() && result.getData() != null) {
            activity.fhResponse = (FhResponse) result.getData();
            activity.fhResponse.setMsg(result.getMsg());
            activity.updateDividendUi();
        } else if (result == null || result.getStatus() == 6000) {
            activity.setOverlayVisible(true);
        } else if (!DeviceInfoHelper.getInstance().isNetworkAvailable(activity.getApplicationContext())) {
            activity.setOverlayVisible(true);
        } else {
            Toast.makeText(activity.getApplicationContext(), result.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }
}
