/*
 * Receives the followed-fund list reply for CommonActivity. It clears attentionRequest first. On a
 * successful AttentionResponse it stores the response and passes any non-null list to
 * attentionStore. The "isUpdate" preference is set to true whether the request succeeded or
 * failed.
 */
package com.baidu.vsfinance.activities;

import com.baidu.vsfinance.requests.GetAttentionRequest;
import com.common.async_http.HttpResult;
import com.common.async_http.ResponseCallback;
import com.common.prefs.PreferenceHelper;

class AttentionRequestCallback extends ResponseCallback{
	final CommonActivity activity;
	AttentionRequestCallback(CommonActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onRequestComplete(HttpResult result) {
		activity.attentionRequest = null;
		if (result.isSuccess() && result.getData() != null
				&& result.getData() instanceof GetAttentionRequest.AttentionResponse) {
			activity.attentionResponse = (GetAttentionRequest.AttentionResponse) result.getData();
			if (activity.attentionResponse!= null && activity.attentionResponse.getList() != null) {
				activity.attentionStore.setAttentionList(activity.attentionResponse.getList());
			}
			PreferenceHelper.getInstance().putBoolean("isUpdate", true);
		} else {
			PreferenceHelper.getInstance().putBoolean("isUpdate", true);
		}
	}

}
