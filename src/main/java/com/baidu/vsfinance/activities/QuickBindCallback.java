/*
 * Handles the bind-card application response for NewQuickOpenActivity. It dismisses the loading
 * progress and clears bindApplyRequest. A QuickResponse is stored and passed to
 * handleApplyResponse. A failure with status 6000 opens KhResultActivity with a failure title,
 * image type 2 and a retry message. Other failures, including a null result, show the error text
 * on the form.
 */
package com.baidu.vsfinance.activities;

import android.content.Intent;
import android.view.View;

import com.baidu.vsfinance.response.QuickResponse;
import com.common.async_http.HttpResult;
import com.common.async_http.ResponseCallback;

class QuickBindCallback extends ResponseCallback {
	final NewQuickOpenActivity activity;

	QuickBindCallback(final NewQuickOpenActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRequestComplete(HttpResult httpResult) {
		this.activity.dismissLoadingProgress();
		this.activity.bindApplyRequest = null;
		if (httpResult == null || !httpResult.isSuccess() || httpResult.getData() == null || !(httpResult.getData() instanceof QuickResponse)) {
			
			// Checked for null again, since the failure branch is also taken for a null result.
			if (httpResult != null && httpResult.getStatus() == 6000) {
		    	Intent intent = new Intent(this.activity, KhResultActivity.class);
		    	intent.putExtra("title", "绑卡失败");
		    	intent.putExtra("img_type", 2);
		    	intent.putExtra("reason", "网络不给力，请返回重新试试");
		    	this.activity.startActivity(intent);				
			}
			else {
		    	this.activity.applyErrorView.setVisibility(View.VISIBLE);
				this.activity.applyErrorView.setText("绑卡申请失败了，请重新试试");
			}
		}
		else {
			this.activity.quickResponse = (QuickResponse)httpResult.getData();
			this.activity.handleApplyResponse();			
		}
	}	
}
