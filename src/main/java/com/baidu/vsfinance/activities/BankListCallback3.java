/*
 * Handles the reply to the bank list request for BankListActivity. A successful reply that carries
 * a BankListResponse is stored on the activity, and the status bar is built from it. Any other
 * reply dismisses the loading indicator and reacts according to the status code.
 */
package com.baidu.vsfinance.activities;

import android.widget.Toast;

import com.baidu.vsfinance.requests.GetBankRequest.BankListResponse;
import com.baidu.vsfinance.util.FundUtils;
import com.common.async_http.HttpResult;
import com.common.async_http.ResponseCallback;

class BankListCallback3 extends ResponseCallback {
    final BankListActivity activity;

    BankListCallback3(BankListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestComplete(HttpResult result) {
        // Cleared first, so every outcome, success or failure, leaves the activity with no pending
        // request.
        this.activity.bankRequest = null;
        if (result.isSuccess() && result.getData() != null && (result.getData() instanceof BankListResponse)) {
            this.activity.bankListResponse = (BankListResponse) result.getData();
            this.activity.initStatusBar();
            return;
        }
        this.activity.dismissLoadingProgress();
        // Status 502 casts and stores the reply data. If data is present, a dialog shows its title
        // and message. If not, all activities close and the app market opens.
        if (result.getStatus() == 502) {
            this.activity.bankListResponse = (BankListResponse) result.getData();
            if (this.activity.bankListResponse != null) {
                this.activity.showPopDialog(this.activity.bankListResponse.getTitle(), this.activity.bankListResponse.getMessage(), false, new LogoutClickListener(this));
            } else {
                this.activity.finishAllActivities();
                FundUtils.openAppMarket(this.activity);
            }
        } else if (result.getStatus() == 401) {
            Toast.makeText(this.activity.getApplicationContext(), result.getMsg(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this.activity.getApplicationContext(), "获取银行卡列表失败", Toast.LENGTH_SHORT).show();
        }
    }
}
