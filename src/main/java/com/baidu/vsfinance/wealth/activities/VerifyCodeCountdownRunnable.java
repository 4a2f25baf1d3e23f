/*
 * One countdown tick: decrements countdownSeconds and, while payDialogView exists, shows the
 * remaining seconds and reposts pendingTask a second later, or at zero re-enables the button. From
 * 60, ticks show 59 down to 1 and the 60th restores the button; with no view nothing is reposted.
 */
package com.baidu.vsfinance.wealth.activities;

import android.widget.TextView;

import com.baidu.vsfinance.AppRuntime;
import com.baidu.vsfinance.R;

class VerifyCodeCountdownRunnable implements Runnable {
    final WealthBuyActivity activity;

    VerifyCodeCountdownRunnable(WealthBuyActivity act) {
        this.activity = act;
    }

    public void run() {
        activity.countdownSeconds--;
        if (activity.payDialogView != null) {
            if (activity.countdownSeconds > 0) {
                ((TextView) activity.payDialogView.findViewById(R.id.get_code_btn)).setText(activity.countdownSeconds + "秒后重新获取");
                AppRuntime.mainHandler.postDelayed(activity.pendingTask, 1000);
            } else {
                TextView verifyCodeBtn = (TextView) activity.payDialogView.findViewById(R.id.get_code_btn);
                verifyCodeBtn.setEnabled(true);
                verifyCodeBtn.setText("获取验证码");
            }
        }
    }
}
