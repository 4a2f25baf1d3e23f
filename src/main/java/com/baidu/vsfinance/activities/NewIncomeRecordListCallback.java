/*
 * Handles the income list reply. Success stores the reply and calls onIncomeLoaded, returning
 * early so the loading progress is not dismissed here. Failures show a 502 dialog, a 401 toast,
 * the overlay for status 6000 or no network, or a retry toast, then dismiss the loading progress.
 */
package com.baidu.vsfinance.activities;

import android.widget.Toast;

import com.baidu.vsfinance.requests.GetIncomeListRequest;
import com.baidu.vsfinance.util.FundUtils;
import com.common.async_http.HttpResult;
import com.common.async_http.ResponseCallback;
import com.common.util.DeviceInfoHelper;

class NewIncomeRecordListCallback extends ResponseCallback
{
    final NewIncomeRecordActivity activity;

    NewIncomeRecordListCallback(NewIncomeRecordActivity activity)
    {
        this.activity = activity;
    }

	@Override
	public void onRequestComplete(HttpResult obj) {
		this.activity.incomeRequest = null;
		if (obj.isSuccess() && obj.getData() != null 
				&& obj.getData() instanceof GetIncomeListRequest.IncomeListResponse) {
			this.activity.incomeResponse = (GetIncomeListRequest.IncomeListResponse) obj.getData();
			this.activity.onIncomeLoaded();
			return;
		}
		
    	if (obj.getStatus() == 502) {
    		this.activity.incomeResponse = (GetIncomeListRequest.IncomeListResponse) obj.getData();
    		if (this.activity.incomeResponse != null) {
                // ExitDialogListener receives this callback. Without a reply body, all activities
                // close and the app market opens.
                this.activity.showPopDialog(this.activity.incomeResponse.getTitle(),
                		this.activity.incomeResponse.getMessage(),
                        false,
                        new ExitDialogListener(this));
            }
            else {
                this.activity.finishAllActivities();
                FundUtils.openAppMarket(this.activity);
            }
    	}
    	else if (obj.getStatus() == 401) {
			Toast.makeText(this.activity.getApplicationContext(),
					obj.getMsg(), Toast.LENGTH_SHORT).show();
		}
		else if (6000 == obj.getStatus()) {
			this.activity.setOverlayVisible(true);
        }
		else if (!DeviceInfoHelper.getInstance().isNetworkAvailable(this.activity.getApplicationContext())) {
			this.activity.setOverlayVisible(true);
		}
		else {
			this.activity.setOverlayVisible(false);
			Toast.makeText(this.activity,
					"加载详情失败，请稍后重试", Toast.LENGTH_SHORT).show();
		}
		this.activity.dismissLoadingProgress();
	}
}
