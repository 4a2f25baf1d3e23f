package com.baidu.vsfinance.activities;

import android.widget.TextView;

import com.baidu.vsfinance.AppRuntime;

class SmsCountdownTask implements Runnable {
    final BuyMoreActivity activity;

    SmsCountdownTask(BuyMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Decrements before checking, so a start of 60 re-enables the button on the 60th run.
        activity.countdown--;
        // With no dialog view the task stops rescheduling and leaves the button as it was.
        if (activity.payDialogView != null) {
            if (activity.countdown > 0) {
                ((TextView) activity.payDialogView.findViewById(2131427398)).setText((new StringBuilder(String.valueOf(activity.countdown))).append("\u79D2\u540E\u91CD\u65B0\u83B7\u53D6").toString());
                AppRuntime.mainHandler.postDelayed(activity.countdownTask, 1000L);
            } else {
                TextView textview = (TextView) activity.payDialogView.findViewById(2131427398);
                textview.setEnabled(true);
                textview.setText("\u83B7\u53D6\u9A8C\u8BC1\u7801");
            }
        }
    }
}
