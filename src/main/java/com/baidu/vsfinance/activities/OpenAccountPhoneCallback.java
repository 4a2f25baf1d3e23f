/*
 * Completes the phone lookup that precedes opening an account: the loading indicator is hidden,
 * and a successful PhoneResponse is stored on the activity before handleOpenSuccess is called.
 */
package com.baidu.vsfinance.activities;

import android.graphics.Color;

import com.baidu.vsfinance.response.PhoneResponse;
import com.common.async_http.HttpResult;
import com.common.async_http.ResponseCallback;

class OpenAccountPhoneCallback extends ResponseCallback {

    final OpenAccountActivity activity;

    OpenAccountPhoneCallback(OpenAccountActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onRequestComplete(HttpResult result) {

        // Dismissed before the result is checked so the progress indicator goes away on failure
        // too.
        activity.dismissLoadingProgress();

        // On failure or a payload of another type nothing else changes, so phoneResponse keeps
        // whatever value it had.
        if (result.isSuccess() && (result.getData() != null)
                && (result.getData() instanceof PhoneResponse)) {
            activity.phoneResponse = (PhoneResponse) result.getData();

            if (activity.phoneResponse != null) {
                activity.handleOpenSuccess();
            } else {
                activity.phoneInput.setEnabled(true);
                activity.phoneInput.setTextColor(Color.rgb(0, 0, 0));

                if (activity.phoneResponse == null) {
                    activity.phoneResponse = new PhoneResponse();
                }

                activity.phoneResponse.setIs_open("0");
            }
        }
    }
}
