/*
 * Runs one tick of the SMS code countdown. It lowers activity.countdownSeconds, then either shows
 * the seconds left and re-posts activity.pollRunnable one second later, or re-enables the send
 * button once the count reaches zero.
 */
package com.baidu.vsfinance.wealth.activities;

import android.widget.TextView;

import com.baidu.vsfinance.AppRuntime;
import com.baidu.vsfinance.R;

class CodeCountdownRunnable implements Runnable {

    final WealthBuyMoreActivity activity;

    CodeCountdownRunnable(WealthBuyMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.countdownSeconds--;
        // With no dialog view, the counter still drops but nothing is re-posted.
        if (activity.payDialogView != null) {
            if (activity.countdownSeconds > 0) {
                TextView button = (TextView) activity.payDialogView.findViewById(R.id.send_code_button);
                button.setText(activity.countdownSeconds + "秒后重新获取");
                // Example: from the 60 set by SendCodeCallback, this run shows 59 and queues the
                // next tick one second later.
                AppRuntime.mainHandler.postDelayed(activity.pollRunnable, 1000);
            } else {
                TextView button = (TextView) activity.payDialogView.findViewById(R.id.send_code_button);
                button.setEnabled(true);
                button.setText("获取验证码");
            }
        }
    }
}
