/*
 * One tick of the countdown on the get-code button: each run lowers activity.countdown by one and,
 * while it stays above zero, shows the remaining seconds.
 */
package com.baidu.vsfinance.activities;

import com.baidu.vsfinance.AppRuntime;

class OpenAccountCountdownTask implements Runnable {

    final OpenAccountActivity activity;

    OpenAccountCountdownTask(OpenAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        activity.countdown--;

        if (activity.countdown > 0) {
            activity.getCodeButton.setText(activity.countdown + "秒后重新获取");
            // The task posted is activity.countdownTask, which keeps the one-second chain going
            // until the count reaches zero and the button is enabled again.
            AppRuntime.mainHandler.postDelayed(activity.countdownTask, 1000);
        } else {
            activity.getCodeButton.setEnabled(true);
            activity.getCodeButton.setText("获取验证码");
        }
    }

}
