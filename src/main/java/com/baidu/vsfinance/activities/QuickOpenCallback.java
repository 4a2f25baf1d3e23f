/*
 * Handles the account-opening submit reply for QuickOpenActivity, always dismissing the loading
 * progress first. A QuickResponse is stored and shown through showResult. Status 6000 opens
 * KhResultActivity with a failure title, image type 2 and a network reason. Status 400 shows the
 * server message, or a default, in the submit error view. Anything else, including a null result,
 * shows that default message there.
 */
package com.baidu.vsfinance.activities;

import android.content.Intent;
import android.view.View;

import com.baidu.vsfinance.response.QuickResponse;
import com.common.async_http.HttpResult;
import com.common.async_http.ResponseCallback;
import com.common.util.StringUtils;

class QuickOpenCallback extends ResponseCallback {
	
	final QuickOpenActivity activity;

	QuickOpenCallback(QuickOpenActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRequestComplete(HttpResult result) {

		activity.dismissLoadingProgress();
		if (result != null && result.isSuccess() && result.getData() != null
				&& result.getData() instanceof QuickResponse) {
			activity.quickResponse = (QuickResponse) result.getData();
			activity.showResult();
		} else if (result != null && result.getStatus() == 6000) {
			Intent intent = new Intent(activity, KhResultActivity.class);
			intent.putExtra("title", "开户失败");
			intent.putExtra("img_type", 2);
			intent.putExtra("reason", "网络不给力，请返回重新试试");
			activity.startActivity(intent);
		} else if (result != null && result.getStatus() == 400) {
			activity.submitErrorView.setVisibility(View.VISIBLE);
			if (!StringUtils.isEmpty(result.getMsg())) {
				activity.submitErrorView.setText(result.getMsg());
			} else {
				activity.submitErrorView.setText("开户申请失败了，请重新试试");
			}
		} else {
			activity.submitErrorView.setVisibility(View.VISIBLE);
			activity.submitErrorView.setText("开户申请失败了，请重新试试");
		}
	}
}
