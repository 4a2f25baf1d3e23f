/*
 * Handles the reply to an SMS code request. On success, and only while the payment dialog is
 * showing, it disables the send button, starts a 60-second countdown and posts
 * activity.pollRunnable one second later. On failure it re-enables the button, then shows a dialog
 * for status 501 or a toast for anything else.
 */
package com.baidu.vsfinance.wealth.activities;

import android.widget.TextView;
import android.widget.Toast;

import com.baidu.vsfinance.AppRuntime;
import com.baidu.vsfinance.R;
import com.common.async_http.HttpResult;
import com.common.async_http.ResponseCallback;

/**
 * 发送验证码回调
 *
 */
class SendCodeCallback extends ResponseCallback {

    final WealthBuyMoreActivity activity;

    SendCodeCallback(WealthBuyMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestComplete(HttpResult result) {
        // Clearing smsCodeRequest first lets ResendSmsClickListener send again.
        activity.smsCodeRequest = null;
        activity.dismissLoadingProgress();
        if (result.isSuccess() && result.getData() != null) {
            // If the dialog was closed before the reply arrived, no countdown starts.
            if (activity.payDialog != null && activity.payDialog.isShowing()) {
                TextView button = (TextView) activity.payDialogView.findViewById(R.id.send_code_button);
                button.setEnabled(false);
                activity.countdownSeconds = 60;
                button.setText(activity.countdownSeconds + "秒后重新获取");
                AppRuntime.mainHandler.postDelayed(activity.pollRunnable, 1000);
            }
        } else {
            final TextView button = (TextView) activity.payDialogView.findViewById(R.id.send_code_button);
            button.setEnabled(true);
            button.setText("获取验证码");
            activity.dismissLoadingProgress();
            if (result.getStatus() == 501) {
                activity.showPopDialog("服务器提示通知", result.getMsg(), false, new SendCodeDialogClickListener(this));
            } else {
                Toast.makeText(activity.getApplicationContext(), "获取验证码错误，请重试或等待30秒后重新获取", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
