/*
 * Handles the reply to an attention-list request. It sets an update flag in preferences and drops
 * the activity's request reference. When the reply is a successful AttentionResponse, it replaces
 * the local attention store with the server list.
 */
package com.baidu.vsfinance.activities;

import com.baidu.vsfinance.requests.GetAttentionRequest.AttentionResponse;
import com.common.async_http.HttpResult;
import com.common.async_http.ResponseCallback;
import com.common.prefs.PreferenceHelper;

class AttentionRequestCallback5 extends ResponseCallback {
	final TabSearchActivity activity;

	AttentionRequestCallback5(TabSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRequestComplete(HttpResult result) {
		// This runs before the result is checked, so the flag is set even when the request failed.
		PreferenceHelper.getInstance().putBoolean("isUpdate", true);
		this.activity.attentionRequest = null;

		if (result.isSuccess() && result.getData() != null && result.getData() instanceof AttentionResponse) {
			this.activity.attentionResponse = (AttentionResponse) result.getData();
			if(this.activity.attentionResponse != null && this.activity.attentionResponse.getList() != null)
				this.activity.attentionDb.setAttentionList(this.activity.attentionResponse.getList());
		}
	}
}
