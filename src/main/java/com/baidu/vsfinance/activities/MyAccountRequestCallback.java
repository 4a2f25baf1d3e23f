/*
 * Handles the account-info response for MyAccountActivity. It clears the activity's request
 * reference and the loading progress, then binds a successful MyAccountResponse through
 * bindAccountInfo. A 502 status either shows a dialog built from the response body or, when there
 * is no body, immediately finishes the activities and opens the app market. A 401 status toasts
 * the server's message, and any other failure toasts a fixed retry text.
 */
package com.baidu.vsfinance.activities;

import android.widget.Toast;

import com.common.async_http.HttpResult;
import com.common.async_http.ResponseCallback;
import com.baidu.vsfinance.response.MyAccountResponse;
import com.baidu.vsfinance.util.FundUtils;

class MyAccountRequestCallback extends ResponseCallback {
	final MyAccountActivity activity;
	
	MyAccountRequestCallback(MyAccountActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onRequestComplete(HttpResult result) {
		activity.accountRequest = null;
		activity.dismissLoadingProgress();
        if (result != null && result.getData() != null
                && result.isSuccess()
                && (result.getData() instanceof MyAccountResponse)) {
        	activity.accountResponse = (MyAccountResponse) result.getData();
            activity.bindAccountInfo();
        } else {
        	if (result != null && result.getStatus() == 502) {
        		// A non-null 502 body supplies the dialog title and message; the dialog's button
        		// then finishes the activities and opens the market, the same step the null branch
        		// takes at once.
        		activity.accountResponse = (MyAccountResponse) result.getData();
        		if (activity.accountResponse != null) {
        			activity.showPopDialog(
        					activity.accountResponse.getTitle(), 
        					activity.accountResponse.getMessage(),
        					false,
        					new MyAccountDialogClickListener(MyAccountRequestCallback.this)
        					);
        		} else {
        			// With no 502 body no dialog is shown; the app leaves for the market without
        			// waiting for the user.
        			activity.finishAllActivities();
        			FundUtils.openAppMarket(activity);
        		}
        	} else {
        		if (result != null && result.getStatus() == 401) {
                    Toast.makeText(activity, result.getMsg(),
                            Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, "获取账户信息失败，请重试",
                            Toast.LENGTH_SHORT).show();
                }
        	}
        }
	}
}
