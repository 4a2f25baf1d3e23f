/*
 * Handles the dialog request sent from the payment-success screen. It hides the loading indicator
 * and sets the shared HTTP timeout. For a successful DialogReponse it shows the notice dialog, and
 * in every case it re-enables the done button.
 */
package com.baidu.vsfinance.activities;

import com.baidu.vsfinance.requests.DialogRequest.DialogReponse;
import com.common.async_http.HttpResult;
import com.common.async_http.ResponseCallback;
import com.common.net.HttpClientWrapper;

class PaySuccessRequestCallback extends ResponseCallback {

    final PaySuccessActivity activity;

    PaySuccessRequestCallback(PaySuccessActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onRequestComplete(HttpResult result) {

        activity.dismissLoadingProgress();
        // DEFAULT_TIMEOUT is a static field, so this value applies to every later request that
        // reads it, not only this screen's.
        HttpClientWrapper.DEFAULT_TIMEOUT = 62000;

        if (result.isSuccess() && (result.getData() != null)
                && (result.getData() instanceof DialogReponse)) {

            activity.dialogRequest = null;
            activity.dialogResponse = (DialogReponse) result.getData();

            if (activity.dialogResponse != null) {
                activity.showNoticeDialog();
            }
        }

        // Reached on success and on failure alike, so the done button is usable again whatever the
        // request returned.
        activity.doneButton.setEnabled(true);
    }
}
