/*
 * Handles the order-creation reply for WealthBuyActivity and, on success, chains straight into
 * payment. A parsed MakeOrderResponse gets the result message copied in and is handed to
 * handleMakeOrderResult, after which the activity's order number decides between submitPay and a
 * retry toast. Failures close the loading progress and show a toast, or for status 6000 a dialog
 * whose button ends the screen, and makeOrderRequest is cleared after every outcome.
 */
package com.baidu.vsfinance.wealth.activities;

import android.widget.Toast;

import com.baidu.vsfinance.response.MakeOrderResponse;
import com.common.async_http.HttpResult;
import com.common.async_http.ResponseCallback;
import com.common.util.StringUtils;

class MakeOrderCallback extends ResponseCallback {
    final WealthBuyActivity activity;
    final String productCode;
    final String channel;

    /**
     * productCode and channel are kept only to be passed on to submitPay once an order number
     * exists.
     */
    MakeOrderCallback(WealthBuyActivity act, String str, String str2) {
        this.activity = act;
        this.productCode = str;
        this.channel = str2;
    }

    public void onRequestComplete(HttpResult result) {
        if (result.isSuccess() && result.getData() != null && result.getData() instanceof MakeOrderResponse) {
            MakeOrderResponse response = (MakeOrderResponse) result.getData();
            if (response != null) {
                response.setMsg(result.getMsg());

                // handleMakeOrderResult is expected to set orderNo. Only a non-empty orderNo
                // moves on to submitPay.
                activity.handleMakeOrderResult(response);
                if (StringUtils.isEmpty(activity.orderNo)) {
                    Toast.makeText(activity.getApplicationContext(), "购买失败请重试", Toast.LENGTH_SHORT).show();
                    activity.dismissLoadingProgress();
                } else {
                    activity.submitPay(productCode, channel);
                }
            } else {
                Toast.makeText(activity.getApplicationContext(), "购买失败请重试", Toast.LENGTH_SHORT).show();
                activity.dismissLoadingProgress();
            }
        }else if(result.getStatus()==401){
            activity.dismissLoadingProgress();
            Toast.makeText(activity, result.getMsg(), Toast.LENGTH_SHORT).show();
        }else if (result.getStatus() == 6000) {
            activity.dismissLoadingProgress();
            activity.showPopDialog("温馨提示", "亲，网络不给力哦。请稍后前往交易记录查看您的操作是否成功", false, new MakeOrderErrorClickListener(this));
        } else {
            Toast.makeText(activity.getApplicationContext(), "购买失败请重试", Toast.LENGTH_SHORT).show();
            activity.dismissLoadingProgress();
        }
        activity.makeOrderRequest = null;
    }
}
