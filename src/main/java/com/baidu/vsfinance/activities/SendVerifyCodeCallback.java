/*
 * Handles the reply to a verification code request. It always clears codeRequest and closes the
 * loading indicator first. A successful reply starts a 60 second resend countdown on the password
 * dialog's send button, status 501 shows the server message in a dialog, and any other reply shows
 * an error toast.
 */
package com.baidu.vsfinance.activities;

import android.widget.TextView;
import android.widget.Toast;

import com.baidu.vsfinance.AppRuntime;
import com.baidu.vsfinance.R;
import com.common.async_http.HttpResult;
import com.common.async_http.ResponseCallback;

class SendVerifyCodeCallback extends ResponseCallback {
    final RedemActivity activity;

    SendVerifyCodeCallback(RedemActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onRequestComplete(HttpResult result) {
        this.activity.codeRequest = null;
        this.activity.dismissLoadingProgress();
        if(result.isSuccess() && result.getData() != null) {
            // The countdown starts only if the password dialog is still open, since the button is
            // looked up in passwordDialogView.
            if(this.activity.passwordDialog != null && this.activity.passwordDialog.isShowing()) {
                TextView codeButton = (TextView)this.activity.passwordDialogView.findViewById(R.id.send_code);
                codeButton.setEnabled(false);
                this.activity.countdownSeconds = 60;
                codeButton.setText(this.activity.countdownSeconds + "秒后重新获取");
                // countdownRunnable is posted to run after 1000 ms on the main handler, while the
                // button starts out disabled showing "60秒后重新获取".
                AppRuntime.mainHandler.postDelayed(this.activity.countdownRunnable, 1000L);
            }
        }
        else if(result.getStatus() == 501) {
            this.activity.showPopDialog("温馨提示", result.getMsg(), false, new VerifyCodeDismissClick(this));
        }
        else {
            Toast.makeText(this.activity.getApplicationContext(), "获取验证码错误，请重试或等待30秒后重新获取", Toast.LENGTH_SHORT).show();
        }
    }
}
