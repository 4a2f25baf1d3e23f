/*
 * Finishes a channel-id sync started by PushMsgReceiver. It frees the receiver's single request
 * slot, and on HTTP 200 with a non-empty id it saves that id as the last one the server accepted.
 */
package com.baidu.vsfinance.push;

import com.baidu.vsfinance.AppConfig;
import com.common.async_http.HttpResult;
import com.common.async_http.ResponseCallback;
import com.common.prefs.PreferenceHelper;
import com.common.util.StringUtils;

class PushBindCallback extends ResponseCallback{
	final String pushId;
	final PushMsgReceiver owner;
	PushBindCallback(PushMsgReceiver owner , String pushId) {
		this.owner = owner;
		this.pushId = pushId;
	}
	
	@Override
	public void onRequestComplete(HttpResult result) {	
		// Cleared first, whatever the outcome, so the next onBind can start a new sync; if it
		// stayed set, requestBind would skip every later request.
		owner.syncRequest = null;
		if (result != null && result.getStatus() == 200){
			if (!StringUtils.isEmpty(pushId)){
				PreferenceHelper.getInstance().putString(AppConfig.pushOldChannelKey, pushId);
			}
		}
	}	
}
