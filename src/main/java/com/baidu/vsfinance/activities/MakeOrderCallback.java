/*
 * Handles the reply to BuyMoreActivity's make-order request. On success, the result message is
 * copied into the response, the response goes to handleMakeOrderResponse, and payment is then
 * submitted with the order id and phone from the constructor. Payment is submitted only if the
 * activity now has a non-empty orderNo. Failures dismiss the loading progress and show a toast; on
 * status 6000 they instead show a dialog that ends the activity. makeOrderRequest is cleared in
 * every branch.
 */
package com.baidu.vsfinance.activities;

import android.widget.Toast;

import com.baidu.vsfinance.response.MakeOrderResponse;
import com.common.async_http.HttpResult;
import com.common.async_http.ResponseCallback;
import com.common.util.StringUtils;

class MakeOrderCallback extends ResponseCallback {

    final BuyMoreActivity activity;
    private final String orderId;
    private final String phone;

    MakeOrderCallback(BuyMoreActivity activity, String orderId, String phone) {
        this.activity = activity;
        this.orderId = orderId;
        this.phone = phone;
    }

    @Override
    public void onRequestComplete(HttpResult result) {
        if (result.isSuccess() && (result.getData() != null) && (result.getData() instanceof MakeOrderResponse)) {
            MakeOrderResponse data = (MakeOrderResponse) result.getData();
            if (data != null) {
                // The message lives on HttpResult rather than on the parsed body, so it is copied
                // across before the activity reads the response.
                data.setMsg(result.getMsg());
                activity.handleMakeOrderResponse(data);

                // This is read after handleMakeOrderResponse, so any order number that call stores
                // is seen here. The progress stays up on this path because payment follows.
                if (!StringUtils.isEmpty(activity.orderNo)) {
                    activity.submitPayment(orderId, phone);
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
        } else if (result.getStatus() == 6000) {//网络异常时提示用户稍后查看交易记录
            activity.dismissLoadingProgress();
            activity.showPopDialog("温馨提示", "亲，网络不给力哦。请稍后前往交易记录查看您的操作是否成功", false, new MakeOrderFinishDialogListener(this));
        } else {
            Toast.makeText(activity.getApplicationContext(), "购买失败请重试", Toast.LENGTH_SHORT).show();
            activity.dismissLoadingProgress();
        }

        activity.makeOrderRequest = null;
    }
}
