/*
 * Handles the verification-code reply for WealthBuyActivity. A successful reply with data, while
 * the pay dialog is showing, disables the dialog's get-code button and starts a 60-second
 * countdown by posting pendingTask on the main handler. A failure re-enables the button with its
 * default label and shows the server message in a dialog for status 501, or a toast otherwise.
 */
package com.baidu.vsfinance.wealth.activities;

import android.widget.TextView;
import android.widget.Toast;

import com.baidu.vsfinance.AppRuntime;
import com.baidu.vsfinance.R;
import com.common.async_http.HttpResult;
import com.common.async_http.ResponseCallback;

class VerifyCodeCallback extends ResponseCallback {
    final WealthBuyActivity activity;

    VerifyCodeCallback(WealthBuyActivity act) {
        this.activity = act;
    }

    public void onRequestComplete(HttpResult result) {
        // Cleared first, so the finished request is dropped on every path.
        activity.getCodeRequest = null;

        activity.dismissLoadingProgress();
        if (result.isSuccess() && result.getData() != null) {
            // A success that arrives after the pay dialog closed changes nothing on screen.
            if (activity.payDialog != null && activity.payDialog.isShowing()) {
                TextView verifyCodeBtn = (TextView) activity.payDialogView.findViewById(R.id.get_code_btn);
                verifyCodeBtn.setEnabled(false);
                activity.countdownSeconds = 60;
                verifyCodeBtn.setText(activity.countdownSeconds + "秒后重新获取");
                AppRuntime.mainHandler.postDelayed(activity.pendingTask, 1000);
            }
        } else {
            TextView verifyCodeBtn = (TextView) activity.payDialogView.findViewById(R.id.get_code_btn);
            verifyCodeBtn.setEnabled(true);
            verifyCodeBtn.setText("获取验证码");
            activity.dismissLoadingProgress();
            if (result.getStatus() == 501) {
                activity.showPopDialog("服务器提示通知", result.getMsg(), false, new VerifyCodeErrorDismissListener(this));
            } else {
                Toast.makeText(activity.getApplicationContext(), "获取验证码错误，请重试或等待30秒后重新获取", Toast.LENGTH_SHORT).show();
            }
        }

    }
}
