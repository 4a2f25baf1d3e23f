/*
 * Handles the reply to FilterResultActivity's attention request. It clears the pending-request
 * reference, and on success stores the AttentionResponse and copies its list into attentionStore.
 * In both branches it writes true under the isUpdate preference key.
 */
package com.baidu.vsfinance.activities;

import com.baidu.vsfinance.requests.GetAttentionRequest;
import com.common.async_http.HttpResult;
import com.common.async_http.ResponseCallback;
import com.common.prefs.PreferenceHelper;

class FilterAttentionListener extends ResponseCallback {

	final FilterResultActivity activity;

	FilterAttentionListener(FilterResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRequestComplete(HttpResult result) {

		activity.attentionRequest = null;		
		if (result.isSuccess() && result.getData() != null
				&& result.getData() instanceof GetAttentionRequest.AttentionResponse) {
			/*数据返回，且成功的情况*/				
			activity.attentionResponse = (GetAttentionRequest.AttentionResponse) result.getData();
			// attentionStore is updated only when the response carries a list; a null list leaves
			// it unchanged.
			if(activity.attentionResponse != null && activity.attentionResponse.getList() != null){
				activity.attentionStore.setAttentionList(activity.attentionResponse.getList());
			} 
			PreferenceHelper.getInstance().putBoolean("isUpdate", true); // 标记刷新
		} else {
			PreferenceHelper.getInstance().putBoolean("isUpdate", true); // 标记刷新
		}
	}
}
