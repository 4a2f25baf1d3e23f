/*
 * Handles the reply to the dialog request of NewBindCardActivity. A usable DialogReponse is stored
 * and passed to checkDialog; any other outcome, failure included, ends in finishWithBankResult.
 */
package com.baidu.vsfinance.activities;

import com.baidu.vsfinance.requests.DialogRequest;
import com.common.async_http.HttpResult;
import com.common.async_http.ResponseCallback;
import com.common.net.HttpClientWrapper;

class NewBindCardDialogCallback extends ResponseCallback
{
    final NewBindCardActivity activity;

    NewBindCardDialogCallback(NewBindCardActivity activity)
    {
        this.activity = activity;
    }

	@Override
	public void onRequestComplete(HttpResult obj) {
		this.activity.dismissLoadingProgress();
		this.activity.dialogRequest = null;
		if (obj.isSuccess() && obj.getData() != null 
				&& obj.getData() instanceof DialogRequest.DialogReponse) {
	        // A usable reply also sets the static default timeout to 62000, which affects any code
	        // that reads that shared field afterwards.
	        HttpClientWrapper.DEFAULT_TIMEOUT = 62000;
        
	        this.activity.dialogResponse = (DialogRequest.DialogReponse) obj.getData();
	        if (this.activity.dialogResponse != null) {
                this.activity.checkDialog();
                return;
            }
		}
		
		this.activity.finishWithBankResult();
	}
}
