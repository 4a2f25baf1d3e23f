/*
 * Handles the value-list reply for MyNewAssetActivity. On success it stores the ValueListResponse,
 * redraws the values and then requests the activity message and the dialog. Status 502 shows an
 * error dialog, or, when there is no data, finishes the activities and opens the app market.
 * Status 401 shows the server's message, and any other failure shows a generic toast.
 */
package com.baidu.vsfinance.activities;

import android.widget.Toast;

import com.baidu.vsfinance.requests.ValueListResponse;
import com.baidu.vsfinance.util.FundUtils;
import com.baidu.vsfinance.views.HttpCallback;
import com.common.async_http.HttpResult;

class ValueListCallback implements HttpCallback {

    final MyNewAssetActivity activity;

    ValueListCallback(MyNewAssetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        // onStart sends a new value-list request with its flag argument set to true.
        activity.requestValueList(true);
    }

    @Override
    public void onResult(HttpResult result) {
        // Completes the refresh unless the scroll view is in state 3.
        if (activity.refreshScrollView.getState() != 3) {
            activity.refreshScrollView.onRefreshComplete();
        }
        if (result.isSuccess() && result.getData() != null && result.getData() instanceof ValueListResponse) {
            activity.valueListResponse = (ValueListResponse) result.getData();
            activity.updateValues();

            // Both follow-up requests are sent only after a successful value load.
            activity.requestActivityMsg();
            
            activity.requestDialog();
            
        } else if (result.getStatus() == 502) {
            // The 502 body must be a ValueListResponse or null for this unchecked cast.
            activity.valueListResponse = (ValueListResponse) result.getData();
            if (activity.valueListResponse != null) {
                activity.showPopDialog(activity.valueListResponse.getTitle(), activity.valueListResponse.getMessage(),
                        false, new ErrorDialogClickListener(this));
            } else {
                activity.finishAllActivities();
                FundUtils.openAppMarket(activity);
            }

        } else if (result.getStatus() == 401) {
            Toast.makeText(activity, result.getMsg(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, "个人资产获取失败", Toast.LENGTH_SHORT).show();
        }
    }

}
