/*
 * Handles the reply to sending the selected contacts. In every case loading progress is dismissed
 * and inviteRequest cleared, so a new send can start. The ContactPhoneResponse status then chooses
 * between the activity's error dialog and a toast of the server message.
 */
package com.baidu.vsfinance.activities;

import android.widget.Toast;

import com.baidu.vsfinance.response.ContactPhoneResponse;
import com.common.async_http.HttpResult;
import com.common.async_http.ResponseCallback;
import com.common.util.StringUtils;

class PhoneNumberSendCallback extends ResponseCallback {

    final PhoneNumberActivity activity;

    PhoneNumberSendCallback(PhoneNumberActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onRequestComplete(HttpResult result) {
        activity.dismissLoadingProgress();
        activity.inviteRequest = null;

        if ((result != null) && result.isSuccess() && (result.getData() != null)
                && (result.getData() instanceof ContactPhoneResponse)) {
            activity.contactResponse = (ContactPhoneResponse) result.getData();

            if (activity.contactResponse != null) {
                // Status "1" opens the error dialog; an empty status or any other value shows the
                // response message as a short toast.
                if (!StringUtils.isEmpty(activity.contactResponse.getStatus())
                        && activity.contactResponse.getStatus().equals("1")) {
                    activity.showErrorDialog();
                } else {
                    Toast.makeText(activity.getApplicationContext(),
                            activity.contactResponse.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

        } else {
            // Null results, failures and payloads of another type all get the same generic
            // send-failed toast.
            Toast.makeText(activity.getApplicationContext(), "发送失败,请重试", Toast.LENGTH_SHORT).show();
        }
    }
}
