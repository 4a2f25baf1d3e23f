/*
 * Handles the reply to a payment request. A valid PayResponse, with the reply message copied onto
 * it, goes to handlePayResponse. Statuses 502, 401, 501 and 6000 hide the progress and show a
 * dialog or toast. Any other outcome switches to polling the order status after three seconds. The
 * activity's payRequest is cleared after whichever branch runs.
 */
package com.baidu.vsfinance.wealth.activities;

import android.widget.Toast;

import com.baidu.vsfinance.AppRuntime;
import com.baidu.vsfinance.requests.PayRequest;
import com.common.async_http.HttpResult;
import com.common.async_http.ResponseCallback;
import com.common.net.HttpClientWrapper;
import com.baidu.vsfinance.util.FundUtils;

/**
 * 支付请求回调
 *
 */
class PayRequestCallback2 extends ResponseCallback {

    final WealthBuyMoreActivity activity;

    PayRequestCallback2(WealthBuyMoreActivity activity, String seq) {
        super(seq);
        this.activity = activity;
    }

    @Override
    public void onRequestComplete(HttpResult result) {
        // Sets the shared static default timeout back to 30000 ms on every reply, whatever the
        // outcome.
        HttpClientWrapper.DEFAULT_TIMEOUT = 30000;
        if (result.isSuccess() && result.getData() != null && result.getData() instanceof PayRequest.PayResponse) {
            final PayRequest.PayResponse response = (PayRequest.PayResponse) result.getData();
            if (response != null) {
                response.setMsg(result.getMsg());
                activity.handlePayResponse(response);
            } else {
                Toast.makeText(activity.getApplicationContext(), "购买失败请重试", Toast.LENGTH_SHORT).show();
                activity.dismissLoadingProgress();
            }
        } else if (result.getStatus() == 502) {
            activity.dismissLoadingProgress();
            PayRequest.PayResponse response = (PayRequest.PayResponse) result.getData();
            if (response != null) {
                activity.showPopDialog(response.getTitle(), response.getMessage(), false, new PayFailDialogClickListener(this));
            } else {
                activity.finishAllActivities();
                FundUtils.openAppMarket(activity);
            }
        } else if (result.getStatus() == 401) {
            activity.dismissLoadingProgress();
            Toast.makeText(activity, result.getMsg(), Toast.LENGTH_SHORT).show();
        } else if (result.getStatus() == 501) {
            activity.dismissLoadingProgress();
            final PayRequest.PayResponse response = (PayRequest.PayResponse) result.getData();
            if (response != null) {
                activity.showPopDialog(response.getTitle(), response.getMessage(), false,
                        new PayRetryDialogClickListener(this));
            } else {
                Toast.makeText(activity.getApplicationContext(), "购买失败请重试", Toast.LENGTH_SHORT).show();
            }
        } else if (result.getStatus() == 6000) {
            activity.dismissLoadingProgress();
            activity.showPopDialog("温馨提示", "亲，网络不给力哦。请稍后前往交易记录查看您的操作是否成功",
                    false, new PayNetworkErrorClickListener(this));
        } else {
            // The payment result is unknown here, so the order status is polled instead of
            // resubmitting the payment.
            AppRuntime.mainHandler.postDelayed(new PayPollRunnable(this), 3000);
        }
        activity.payRequest = null;
    }
}
