/*
 * Handles the reply to the bind-card activity's phone query and stores it in
 * activity.phoneResponse. On failure, 502 shows the server's title and message in a dialog, or
 * goes to the app market when there is no body, and 401 toasts the message. Other failure statuses
 * show nothing. On success with is_open "1", the name and ID card are decrypted with
 * activity.rsaUtil to prefill and lock the form. Any missing value or error unlocks the fields and
 * sets is_open to "0". The loading progress is dismissed on every path.
 */
package com.baidu.vsfinance.activities;

import android.graphics.Color;
import android.widget.Toast;

import com.baidu.vsfinance.response.PhoneResponse;
import com.baidu.vsfinance.util.FundUtils;
import com.common.async_http.HttpResult;
import com.common.async_http.ResponseCallback;
import com.common.util.StringUtils;

class PhoneQueryCallback extends ResponseCallback {
    final BindCardActivity activity;

    PhoneQueryCallback(BindCardActivity activity1) {
        super();
        activity = activity1;
    }

    @Override
    public void onRequestComplete(HttpResult httpresult) {
        if (!httpresult.isSuccess() || httpresult.getData() == null || !(httpresult.getData() instanceof PhoneResponse)) {
            if (httpresult.getStatus() == 502) {
                // For 502 the body is cast to PhoneResponse, and a null body leads to the
                // app-market branch.
                activity.phoneResponse = (PhoneResponse) httpresult.getData();
                if (activity.phoneResponse != null) {
                    activity.showPopDialog(activity.phoneResponse.getTitle(), activity.phoneResponse.getMessage(), false, new PhoneErrorDialogListener(this));
                } else {
                    activity.finishAllActivities();
                    FundUtils.openAppMarket(activity);
                }
            } else if (httpresult.getStatus() == 401) {
                Toast.makeText(activity.getApplicationContext(), httpresult.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } else {
            activity.phoneResponse = (PhoneResponse) httpresult.getData();
            // Only is_open "1" triggers the prefill. Any other value leaves the form as it is.
            if (activity.phoneResponse != null && !StringUtils.isEmpty(activity.phoneResponse.getIs_open())
                    && activity.phoneResponse.getIs_open().equals("1")) {
                // Both encrypted fields must be present. Otherwise the form is unlocked in the
                // else branch.
                if (!StringUtils.isEmpty(activity.phoneResponse.getId_card())
                        && !StringUtils.isEmpty(activity.phoneResponse.getName())) {
                    try {
                        activity.nameInput.setText(activity.rsaUtil.decryptString(activity.phoneResponse.getName()));
                        // The full decrypted ID is kept in activity.idCard, while the input shows
                        // only a masked copy.
                        activity.idCard = activity.rsaUtil.decryptString(activity.phoneResponse.getId_card());
                        String s2 = activity.idCard;
                        // Locking needs both decrypted values to be non-empty. The name is read
                        // back from the input that was just set.
                        if (!StringUtils.isEmpty(activity.idCard) && !StringUtils.isEmpty(activity.nameInput.getText().toString())) {
                            activity.nameInput.setEnabled(false);
                            // Grey text marks the locked, prefilled fields.
                            activity.nameInput.setTextColor(Color.rgb(0xbb, 0xbb, 0xbb));
                            // The mask keeps the first 9 and last 2 characters with 12 asterisks
                            // between them. An 18-character ID becomes 9 + 12 + 2 = 23 characters.
                            // An ID shorter than 9 characters throws here and is handled by the
                            // catch.
                            activity.idCardInput.setText((new StringBuilder(String.valueOf(s2.substring(0, 9))))
                                    .append("************").append(s2.substring(s2.length() - 2, s2.length())).toString());
                            activity.idCardInput.setEnabled(false);
                            activity.idCardInput.setTextColor(Color.rgb(0xbb, 0xbb, 0xbb));
                        } else {
                            // Unlock path: both fields become editable with black text, and the
                            // stored response's is_open is set to "0".
                            activity.nameInput.setEnabled(true);
                            activity.idCardInput.setEnabled(true);
                            activity.phoneResponse.setIs_open("0");
                            activity.nameInput.setTextColor(Color.rgb(0, 0, 0));
                            activity.idCardInput.setTextColor(Color.rgb(0, 0, 0));
                        }
                    } catch (Exception exception) {
                        activity.nameInput.setEnabled(true);
                        activity.idCardInput.setEnabled(true);
                        activity.phoneResponse.setIs_open("0");
                        activity.nameInput.setTextColor(Color.rgb(0, 0, 0));
                        activity.idCardInput.setTextColor(Color.rgb(0, 0, 0));
                    }
                } else {
                    activity.nameInput.setEnabled(true);
                    activity.idCardInput.setEnabled(true);
                    activity.phoneResponse.setIs_open("0");
                    activity.nameInput.setTextColor(Color.rgb(0, 0, 0));
                    activity.idCardInput.setTextColor(Color.rgb(0, 0, 0));
                }
            }
        }
        // Runs on every path, including all failures.
        activity.dismissLoadingProgress();
    }
}
