/*
 * Handles the open-account dialog request: a successful result whose data is a DialogReponse is
 * stored on the activity and then shown with showNoticeDialog.
 */
package com.baidu.vsfinance.activities;

import com.baidu.vsfinance.requests.DialogRequest.DialogReponse;
import com.common.async_http.HttpResult;
import com.common.async_http.ResponseCallback;

class OpenAccountDialogCallback extends ResponseCallback {

    final OpenAccountActivity activity;

    OpenAccountDialogCallback(OpenAccountActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onRequestComplete(HttpResult result) {

        if (result.isSuccess() && (result.getData() != null)
                && (result.getData() instanceof DialogReponse)) {

            // The request reference is cleared only on success; on failure or an unexpected
            // payload the field keeps its value and no dialog appears.
            activity.dialogRequest = null;
            activity.dialogResponse = (DialogReponse) result.getData();

            if (activity.dialogResponse != null) {

                activity.showNoticeDialog();
            }
        }
    }
}
