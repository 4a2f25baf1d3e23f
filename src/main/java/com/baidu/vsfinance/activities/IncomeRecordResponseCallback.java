/*
 * Handles the income list request result. A successful IncomeListResponse is stored on the
 * activity and displayed. Otherwise the status leads to a dialog, an app market redirect, a toast
 * or the overlay, and the loading progress is dismissed.
 */
package com.baidu.vsfinance.activities;

import android.widget.Toast;

import com.baidu.vsfinance.requests.GetIncomeListRequest.IncomeListResponse;
import com.baidu.vsfinance.util.FundUtils;
import com.common.async_http.HttpResult;
import com.common.async_http.ResponseCallback;
import com.common.util.DeviceInfoHelper;

class IncomeRecordResponseCallback extends ResponseCallback {

    final IncomeRecordActivity activity;

    IncomeRecordResponseCallback(IncomeRecordActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onRequestComplete(HttpResult result) {
		// Clears the in-flight request reference first, whatever the outcome.
		activity.incomeRequest = null;
		if (result.isSuccess()
				&& null != result.getData()
				&& result.getData() instanceof IncomeListResponse) {
			activity.response = (IncomeListResponse) result.getData();
			activity.showIncomeData();
		} else {
			if (result.getStatus() == 502) {
				// For status 502 the body may still carry a title and message. If it does, a
				// dialog is shown whose button uses ExitDialogClickListener. If not, all
				// activities are finished and the app market is opened.
				activity.response = (IncomeListResponse) result.getData();
				if (activity.response != null) {
					activity.showPopDialog(activity.response.getTitle(),
						activity.response.getMessage(), false,
						new ExitDialogClickListener(this));
				} else {
					activity.finishAllActivities();
					FundUtils.openAppMarket(activity);
				}
			} else if (result.getStatus() == 401) {
				Toast.makeText(activity.getApplicationContext(),
						result.getMsg(), Toast.LENGTH_SHORT).show();
			} else if(6000 == result.getStatus()) {
				activity.setOverlayVisible(true);
			} else {

				// 判断是否有网络
				if (!DeviceInfoHelper.getInstance().isNetworkAvailable(activity.getApplicationContext())) {
					activity.setOverlayVisible(true);
				} else {
					activity.setOverlayVisible(false);
					Toast.makeText(activity, "加载详情失败，请稍后重试", Toast.LENGTH_SHORT).show();
				}
			}
			activity.dismissLoadingProgress();
		}
	}
}
