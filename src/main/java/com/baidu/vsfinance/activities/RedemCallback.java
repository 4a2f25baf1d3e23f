/*
 * Handles the redemption reply for RedemActivity, choosing a popup or toast by result type and
 * status. Each popup gets its own listener, which reaches the activity through this callback. A
 * RedemResponse goes to handleRedemResponse. Status 502 shows the server popup leading to the app
 * market, or opens the market at once when there is no body. Status 501 shows a server popup that
 * only closes, and 401 toasts the message. Status 6000 and all other failures show the same
 * network notice, whose buttons also close an open password dialog.
 */
package com.baidu.vsfinance.activities;

import android.widget.Toast;

import com.baidu.vsfinance.requests.RedemResponse;
import com.baidu.vsfinance.util.FundUtils;
import com.common.async_http.HttpResult;
import com.common.async_http.ResponseCallback;

class RedemCallback extends ResponseCallback {
	
	final RedemActivity activity;

	RedemCallback(RedemActivity activity, String apiName) {
		// apiName is handed to ResponseCallback's constructor.
		super(apiName);
		this.activity = activity;
	}

	@Override
	public void onRequestComplete(HttpResult httpResult) {
		if (httpResult.isSuccess() && httpResult.getData() != null
				&& httpResult.getData() instanceof RedemResponse) {
			RedemResponse redemResponse = (RedemResponse) httpResult.getData();
			activity.handleRedemResponse(redemResponse);
		} else if (httpResult.getStatus() == 502) {
			activity.redemRequest = null;
			RedemResponse payResponse = (RedemResponse) httpResult.getData();
			if (payResponse != null)
				activity.showPopDialog(payResponse.getTitle(),
						payResponse.getMessage(), false,
						new RedemPopupListener(this));
			else {
				activity.finishAllActivities();
				FundUtils.openAppMarket(activity);
			}
		} else if (httpResult.getStatus() == 501) {
			RedemResponse redemResponse = (RedemResponse) httpResult.getData();
			// A 501 without a body shows no popup; only the cleanup after the branches runs.
			if (redemResponse != null)
				activity.showPopDialog(redemResponse.getTitle(),
						redemResponse.getMessage(), false,
						new RedemPopupDismissListener(this));
		} else if (httpResult.getStatus() == 401) {
			Toast.makeText(activity, httpResult.getMsg(), Toast.LENGTH_SHORT).show();
		} else if (httpResult.getStatus() == 6000) {
			activity.showPopDialog(
					"温馨提示",
					"亲，网络不给力哦。请稍后前往交易记录查看您的操作是否成功",
					false,
					new RedemPopupCloseListener(this));
		} else {
			activity.showPopDialog(
					"温馨提示",
					"亲，网络不给力哦。请稍后前往交易记录查看您的操作是否成功",
					false,
					new RedemFallbackPopupListener(this));
		}
		// Runs after every branch, so the progress indicator is dismissed and redemRequest is
		// cleared whatever the outcome.
		activity.dismissLoadingProgress();
		activity.redemRequest = null;
	}

}
