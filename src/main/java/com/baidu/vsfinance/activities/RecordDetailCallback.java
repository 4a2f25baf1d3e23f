/*
 * Handles the deal-list reply for RecordDetailActivity, clearing dealRequest first. A
 * DealListResponse is stored and displayed through showDeal. On failure, status 401 toasts the
 * server message and statuses other than 502 toast a generic load error. Every failure path
 * dismisses the loading progress, while the success path does not dismiss it here.
 */
package com.baidu.vsfinance.activities;

import android.widget.Toast;

import com.baidu.vsfinance.requests.GetDealRequest.DealListResponse;
import com.baidu.vsfinance.util.FundUtils;
import com.common.async_http.HttpResult;
import com.common.async_http.ResponseCallback;

class RecordDetailCallback extends ResponseCallback {
	
	final RecordDetailActivity activity;

	RecordDetailCallback(RecordDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRequestComplete(HttpResult httpResult) {
		activity.dealRequest = null;
		if (httpResult.isSuccess() && httpResult.getData() != null
				&& httpResult.getData() instanceof DealListResponse) {
			activity.dealResponse = (DealListResponse) httpResult.getData();
			activity.showDeal();
		} else {
			// For 502 the server's title and message are shown, with a button that opens the app
			// market. Without a body the app market opens at once.
			if (httpResult.getStatus() == 502) {
				// The popup's button is a RecordDetailPopupListener, which also ends by finishing
				// all activities and opening the app market.
				activity.dealResponse = (DealListResponse) httpResult.getData();
				if (activity.dealResponse != null)
					activity.showPopDialog(activity.dealResponse.getTitle(),
							activity.dealResponse.getMessage(), false,
							new RecordDetailPopupListener(this));
				else {
					activity.finishAllActivities();
					FundUtils.openAppMarket(activity);
				}
			} else if (httpResult.getStatus() == 401) {
				Toast.makeText(activity, httpResult.getMsg(),
						Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(activity, "加载资产详情失败，请稍后重试", Toast.LENGTH_SHORT)
						.show();
			}
			activity.dismissLoadingProgress();
		}
	}
	
}
