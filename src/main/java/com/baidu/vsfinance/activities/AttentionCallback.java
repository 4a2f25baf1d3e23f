/*
 * Handles the reply to the attention-list request on BaiduLoginActivity. On success it stores the
 * response, hands its list to fundAttention and sets the "isUpdate" preference to true. On failure
 * it sets that flag to false and shows the server message as a toast.
 */
package com.baidu.vsfinance.activities;

import android.widget.Toast;

import com.baidu.vsfinance.requests.GetAttentionRequest.AttentionResponse;
import com.common.async_http.HttpResult;
import com.common.async_http.ResponseCallback;
import com.common.prefs.PreferenceHelper;

class AttentionCallback extends ResponseCallback {
	
	final BaiduLoginActivity activity;

	AttentionCallback(BaiduLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRequestComplete(HttpResult result) {
		// Cleared before either outcome is handled, so the activity no longer holds the finished
		// request.
		activity.attentionRequest = null;
		if (result.isSuccess() && result.getData() != null 
				&& result.getData() instanceof AttentionResponse) {
			activity.attentionResponse = (AttentionResponse) result.getData();
			if (activity.attentionResponse != null && activity.attentionResponse.getList() != null)
				activity.fundAttention.setAttentionList(activity.attentionResponse.getList());
			PreferenceHelper.getInstance().putBoolean("isUpdate", true);
		} else {
			PreferenceHelper.getInstance().putBoolean("isUpdate", false);
			Toast.makeText(activity, result.getMsg(), Toast.LENGTH_SHORT).show();
		}
	}
	
}
