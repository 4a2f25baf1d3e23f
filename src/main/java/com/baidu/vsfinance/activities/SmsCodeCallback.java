/*
 * Handles the SMS code request's reply for the buy-more activity. It clears codeRequest so another
 * request can be sent, then shows a dialog for status 501 or a toast for other failures. On
 * success it starts a 60-second resend countdown on the password dialog's send button, driven by
 * activity.timeoutTask.
 */
package com.baidu.vsfinance.activities;

import android.widget.TextView;
import android.widget.Toast;

import com.baidu.vsfinance.AppRuntime;
import com.baidu.vsfinance.R;
import com.common.async_http.HttpResult;
import com.common.async_http.ResponseCallback;

class SmsCodeCallback extends ResponseCallback {
    final BuyMoreActivity activity;

    SmsCodeCallback(BuyMoreActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onRequestComplete(HttpResult httpresult) {
        // Cleared first so SendCodeClickListener accepts new taps whatever the outcome.
        activity.codeRequest = null;
        activity.dismissLoadingProgress();
        if (!httpresult.isSuccess() || httpresult.getData() == null) {
            if (httpresult.getStatus() == 501) {
                activity.showPopDialog("\u63D0\u793A\u901A\u77E5", httpresult.getMsg(), false, new SmsCodeErrorDialogListener(this));
            } else {
                Toast.makeText(activity.getApplicationContext(), "\u83B7\u53D6\u9A8C\u8BC1\u7801\u9519\u8BEF\uFF0C\u8BF7\u91CD\u8BD5\u6216\u7B49\u5F8530\u79D2\u540E\u91CD\u65B0\u83B7\u53D6", Toast.LENGTH_SHORT).show();
            }
            activity.dismissLoadingProgress();
        } else if (activity.passwordDialog != null && activity.passwordDialog.isShowing()) {
            TextView textview = (TextView) activity.passwordView.findViewById(R.id.vendor_send_code);
            textview.setEnabled(false);
            // The count starts at 60 and the button is disabled. The label shows the count, and
            // timeoutTask is posted for 1000 ms later.
            activity.countdownSeconds = 60;
            textview.setText((new StringBuilder(String.valueOf(activity.countdownSeconds))).append("\u79D2\u540E\u91CD\u65B0\u83B7\u53D6").toString());
            AppRuntime.mainHandler.postDelayed(activity.timeoutTask, 1000L);
        }
    }
}
