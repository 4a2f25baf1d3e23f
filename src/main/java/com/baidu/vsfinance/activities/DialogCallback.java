/*
 * Handles the reply to MyNewAssetActivity's dialog request. It clears the pending request, keeps a
 * valid DialogReponse on the activity and lets showDialogIfNeeded decide whether anything is
 * shown.
 */
package com.baidu.vsfinance.activities;

import com.baidu.vsfinance.requests.DialogRequest.DialogReponse;
import com.common.async_http.HttpResult;
import com.common.async_http.ResponseCallback;
import com.common.net.HttpClientWrapper;

class DialogCallback extends ResponseCallback {

    final MyNewAssetActivity activity;

    DialogCallback(MyNewAssetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestComplete(HttpResult ret) {
        HttpClientWrapper.DEFAULT_TIMEOUT = 62 * 1000;
        
        // Cleared first, so once the reply has arrived DialogDismissListener2 has no request left
        // to cancel.
        activity.dialogRequest = null;
        if (ret.isSuccess() && ret.getData() != null && ret.getData() instanceof DialogReponse) {

            activity.dialogResponse = (DialogReponse) ret.getData();
            
            if(activity.dialogResponse != null){
                activity.showDialogIfNeeded();
            }

        }

    }

}
