/*
 * Handles the pay reply for WealthBuyActivity. A parsed PayResponse gets the result message and
 * goes to handlePayResult. Statuses 502, 401, 501 and 6000 close the loading progress and show a
 * dialog, a toast or a network dialog that ends the screen. Any other outcome keeps the progress
 * up and schedules PayRetryRunnable.
 */
package com.baidu.vsfinance.wealth.activities;

import android.widget.Toast;

import com.baidu.vsfinance.AppRuntime;
import com.baidu.vsfinance.requests.PayRequest.PayResponse;
import com.baidu.vsfinance.util.FundUtils;
import com.common.async_http.HttpResult;
import com.common.async_http.ResponseCallback;
import com.common.net.HttpClientWrapper;

class PayRequestCallback extends ResponseCallback {
    final WealthBuyActivity activity;

    PayRequestCallback(WealthBuyActivity act,String str) {
        super(str);
        this.activity = act;
    }

    public void onRequestComplete(HttpResult result) {
        // Resets the shared static default timeout to 30000 ms on every completion, before any
        // branch; this affects every later request that uses that default.
        HttpClientWrapper.DEFAULT_TIMEOUT = 30000;

        if (result.isSuccess() && result.getData() != null && result.getData() instanceof PayResponse) {
            PayResponse response = (PayResponse) result.getData();
            if (response != null) {
                response.setMsg(result.getMsg());
                activity.handlePayResult(response);
            } else {
                Toast.makeText(activity.getApplicationContext(), "购买失败请重试", Toast.LENGTH_SHORT).show();
                activity.dismissLoadingProgress();
            }
        } else if (result.getStatus() == 502) {
            activity.dismissLoadingProgress();
            PayResponse response = (PayResponse) result.getData();
            if (response != null) {
                // Its button closes all activities and opens the app market; without a reply body
                // that happens at once.
                activity.showPopDialog(response.getTitle(), response.getMessage(), false, new PayLogoutClickListener(this));
            } else {
                activity.finishAllActivities();
                FundUtils.openAppMarket(activity);
            }
        } else if (result.getStatus() == 401) {
            activity.dismissLoadingProgress();
            Toast.makeText(activity, result.getMsg(), Toast.LENGTH_SHORT).show();
        } else if (result.getStatus() == 501) {
            PayResponse response = null;
            activity.dismissLoadingProgress();
            response = (PayResponse) result.getData();
            if (response != null) {
                // This dialog only closes itself; without a body a generic toast is used.
                activity.showPopDialog(response.getTitle(), response.getMessage(), false, new PayDismissClickListener(this));
            } else {
                Toast.makeText(activity.getApplicationContext(), "购买失败请重试", Toast.LENGTH_SHORT).show();
            }
        } else if (result.getStatus() == 6000) {
            activity.dismissLoadingProgress();
            activity.showPopDialog("温馨提示", "亲，网络不给力哦。请稍后前往交易记录查看您的操作是否成功", false, new PayTimeoutFinishClickListener(this));
        } else {
            // Not a repeat of the payment: PayRetryRunnable adds these 3000 ms to waitedMillis and
            // calls requestOrder with the activity's orderNo.
            AppRuntime.mainHandler.postDelayed(new PayRetryRunnable(this), 3000);
        }
        // Cleared after every outcome, including the retry branch. The retry goes through
        // requestOrder, not this field.
        activity.payRequest = null;

    }
}
