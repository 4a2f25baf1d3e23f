/*
 * Receives the avatar lookup result from the Sapi account library for MyAccountActivity. A new
 * non-empty portrait URL is stored in the activity's avatarUrl and displayed in avatarView through
 * the activity's image loader. System errors and network failures both show the same toast.
 */
package com.baidu.vsfinance.activities;

import android.text.TextUtils;
import android.widget.Toast;

import com.baidu.sapi2.shell.callback.SapiCallBack;
import com.baidu.sapi2.shell.response.GetPortraitResponse;
import com.baidu.sapi2.shell.response.SapiResponse;

class PortraitCallBack implements SapiCallBack {
	final MyAccountActivity activity;
	
	PortraitCallBack(MyAccountActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(SapiResponse response) {
		this.handlePortrait((GetPortraitResponse) response);
	}
	
	public void handlePortrait(GetPortraitResponse response) {
		// Returns early for a null response, an empty URL or a URL equal to the current avatarUrl,
		// so an unchanged avatar is not loaded again.
		if (response == null 
				|| TextUtils.isEmpty(response.portrait)
				|| response.portrait.equals(activity.avatarUrl)) {
			return;
		}

		activity.avatarUrl = response.portrait;
		activity.imageLoader.displayImage(activity.avatarUrl, activity.avatarView);
	}

	@Override
	public void onSystemError(int fromStatusCode) {
		Toast.makeText(activity, "网络不给力，获取用户头像失败！",
				Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onNetworkFailed() {
		Toast.makeText(activity, "网络不给力，获取用户头像失败！",
				Toast.LENGTH_SHORT).show();
	}
}
