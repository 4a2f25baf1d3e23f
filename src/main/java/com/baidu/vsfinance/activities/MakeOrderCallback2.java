/*
 * Handles the reply to a make-order request in the purchase flow and, on success, starts payment
 * with the password and verify code captured at construction. Failure replies hide the progress
 * and show a toast; for status 6000 they show a dialog that tells the user to check the trade
 * records later. The success path hands the response to handleMakeOrderResponse, then reads the
 * activity's orderNo to decide whether to pay.
 */
package com.baidu.vsfinance.activities;

import android.widget.Toast;

import com.baidu.vsfinance.response.MakeOrderResponse;
import com.common.async_http.HttpResult;
import com.common.async_http.ResponseCallback;
import com.common.util.StringUtils;

/**
 * Handles the make-order reply. On success it stores the response and, if orderNo is set, goes
 * on to pay with the two held values.
 */
class MakeOrderCallback2 extends ResponseCallback {
    final FundBuyActivity activity;
    final String password;
    final String verifyCode;

    MakeOrderCallback2(FundBuyActivity fundBuyActivity, String password, String verifyCode) {
        this.activity = fundBuyActivity;
        this.password = password;
        this.verifyCode = verifyCode;
    }

    @Override
    public void onRequestComplete(HttpResult result) {
        // A reply that failed, has no data or has data of another type takes this branch, so the
        // status is read even when isSuccess is true but the data is wrong.
        if ((!result.isSuccess()) || (result.getData() == null) || (!(result.getData() instanceof MakeOrderResponse))) {
            if (result.getStatus() == 401) {
                this.activity.dismissLoadingProgress();
                Toast.makeText(this.activity, result.getMsg(), Toast.LENGTH_SHORT).show();
            } else if (result.getStatus() == 6000) {
                this.activity.dismissLoadingProgress();
                // This dialog's button closes the password dialog and the purchase screen; it does
                // not retry.
                this.activity.showPopDialog("温馨提示", "亲，网络不给力哦。请稍后前往交易记录查看您的操作是否成功", false, new MakeOrderDialogClickListener(this));
            } else {
                Toast.makeText(this.activity.getApplicationContext(), "购买失败请重试", Toast.LENGTH_SHORT).show();
                this.activity.dismissLoadingProgress();
            }
        } else {
            MakeOrderResponse makeOrderResponse = (MakeOrderResponse) result.getData();
            if (makeOrderResponse != null) {
                // The reply message is copied into the response before handleMakeOrderResponse
                // reads it.
                makeOrderResponse.setMsg(result.getMsg());
                this.activity.handleMakeOrderResponse(makeOrderResponse);
                // orderNo is checked after handleMakeOrderResponse runs. An empty value is
                // treated as a failed purchase.
                if (!StringUtils.isEmpty(this.activity.orderNo)) {
                    this.activity.pay(this.password, this.verifyCode);
                } else {
                    Toast.makeText(this.activity.getApplicationContext(), "购买失败请重试", Toast.LENGTH_SHORT).show();
                    this.activity.dismissLoadingProgress();
                }
            } else {
                Toast.makeText(this.activity.getApplicationContext(), "购买失败请重试", Toast.LENGTH_SHORT).show();
                this.activity.dismissLoadingProgress();
            }
        }
        // Cleared on every path, after any pay call.
        this.activity.makeOrderRequest = null;
    }
}
