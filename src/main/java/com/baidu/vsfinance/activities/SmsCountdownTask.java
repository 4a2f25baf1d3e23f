/*
 * One tick of the SMS resend countdown. It decrements countdownSeconds, shows the remaining count
 * on the send button, and reposts activity.timeoutTask every second. When the count reaches zero
 * it re-enables the button.
 */
package com.baidu.vsfinance.activities;

import android.widget.TextView;

import com.baidu.vsfinance.AppRuntime;
import com.baidu.vsfinance.R;

class SmsCountdownTask implements Runnable {
    final BuyMoreActivity activity;

    SmsCountdownTask(BuyMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.countdownSeconds--;
        // With no passwordView the count still drops, but nothing is shown and nothing is
        // reposted, so the countdown stops.
        if (activity.passwordView != null) {
            if (activity.countdownSeconds > 0) {
                ((TextView) activity.passwordView.findViewById(R.id.vendor_send_code)).setText((new StringBuilder(String.valueOf(activity.countdownSeconds))).append("\u79D2\u540E\u91CD\u65B0\u83B7\u53D6").toString());
                AppRuntime.mainHandler.postDelayed(activity.timeoutTask, 1000L);
            } else {
                TextView textview = (TextView) activity.passwordView.findViewById(R.id.vendor_send_code);
                textview.setEnabled(true);
                textview.setText("\u83B7\u53D6\u9A8C\u8BC1\u7801");
            }
        }
    }
}
