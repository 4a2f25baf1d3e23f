/*
 * Handles completion of the bind-card dialog request: it always hides the loading progress and
 * clears the request reference, then either stores the response and lets the activity show a
 * dialog, or sends the result and finishes.
 */
package com.baidu.vsfinance.activities;

import com.baidu.vsfinance.requests.DialogRequest;
import com.common.async_http.HttpResult;
import com.common.async_http.ResponseCallback;
import com.common.net.HttpClientWrapper;

class DialogRequestCallback extends ResponseCallback{

	final BindCardActivity activity;
	
	DialogRequestCallback(BindCardActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onRequestComplete(HttpResult result) {
		activity.dismissLoadingProgress();
		activity.dialogRequest = null;
		if (result.isSuccess() && result.getData() != null 
				&& result.getData() instanceof DialogRequest.DialogReponse) {
			// Sets the static shared default timeout to 62000; any code reading that field
			// afterwards sees the new value.
			HttpClientWrapper.DEFAULT_TIMEOUT = 62000;
			activity.dialogResponse = (DialogRequest.DialogReponse)result.getData();
			if(activity.dialogResponse != null){
				activity.showDialogIfNeeded();
			}else{
				activity.sendResultAndFinish();
			}
		} else {
			// A failed result or data of another type ends the flow the same way as a missing
			// response.
			activity.sendResultAndFinish();
		}
	}	
}
