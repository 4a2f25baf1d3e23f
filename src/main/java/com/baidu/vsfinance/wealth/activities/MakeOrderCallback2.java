/*
 * Handles the reply to an order request. For a valid MakeOrderResponse, it copies the reply
 * message onto it and lets the activity process it; if an order number then exists, it submits
 * payment at once. Every failure path shows a toast or a network prompt and hides the loading
 * progress. The activity's makeOrderRequest is cleared after whichever branch runs.
 */
package com.baidu.vsfinance.wealth.activities;

import android.widget.Toast;

import com.baidu.vsfinance.response.MakeOrderResponse;
import com.common.async_http.HttpResult;
import com.common.async_http.ResponseCallback;
import com.common.util.StringUtils;

/**
 * 下单请求回调
 *
 */
class MakeOrderCallback2 extends ResponseCallback {

    final WealthBuyMoreActivity activity;

    /**
     * The two strings given at construction are passed to submitPayment in the same order.
     */
    final String productCode;

    final String bankCode;

    MakeOrderCallback2(WealthBuyMoreActivity activity, String productCode, String bankCode) {
        this.activity = activity;
        this.productCode = productCode;
        this.bankCode = bankCode;
    }

    @Override
    public void onRequestComplete(HttpResult result) {
        if (result.isSuccess() && result.getData() != null && result.getData() instanceof MakeOrderResponse) {
            MakeOrderResponse response = (MakeOrderResponse) result.getData();
            if (response != null) {
                response.setMsg(result.getMsg());
                activity.handleMakeOrderResponse(response);
                // orderNo is read only after handleMakeOrderResponse has run; an empty value at
                // this point is treated as a failed purchase.
                if (!StringUtils.isEmpty(activity.orderNo)) {
                    activity.submitPayment(productCode, bankCode);
                } else {
                    Toast.makeText(activity.getApplicationContext(), "购买失败请重试", Toast.LENGTH_SHORT).show();
                    activity.dismissLoadingProgress();
                }
            } else {
                Toast.makeText(activity.getApplicationContext(), "购买失败请重试", Toast.LENGTH_SHORT).show();
                activity.dismissLoadingProgress();
            }
        } else if (result.getStatus() == 401) {
            activity.dismissLoadingProgress();
            Toast.makeText(activity, result.getMsg(), Toast.LENGTH_SHORT).show();
        } else if (result.getStatus() == 6000) {
            activity.dismissLoadingProgress();
            activity.showPopDialog("温馨提示",
                    "亲，网络不给力哦。请稍后前往交易记录查看您的操作是否成功",
                    false, new MakeOrderNetworkErrorClickListener(this));
        } else {
            Toast.makeText(activity.getApplicationContext(), "购买失败请重试", Toast.LENGTH_SHORT).show();
            activity.dismissLoadingProgress();
        }
        // Cleared after the branches so a new order can start and the cancel listeners find
        // nothing to stop.
        activity.makeOrderRequest = null;
    }
}
