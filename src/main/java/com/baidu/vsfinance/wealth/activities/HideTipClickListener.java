/*
 * Requests a verification code for value only while getCodeRequest is null, and hides the given
 * tip view first. Taps while a request is pending send nothing more.
 */
package com.baidu.vsfinance.wealth.activities;

import android.view.View;
import android.widget.TextView;

class HideTipClickListener implements View.OnClickListener {
    final WealthBuyActivity activity;
    final TextView view;
    final String value;

    HideTipClickListener(WealthBuyActivity activity, TextView view, String value) {
        this.activity = activity;
        this.view = view;
        this.value = value;
    }

    @Override
    public void onClick(View view) {
        if (activity.getCodeRequest == null) {
            this.view.setVisibility(View.GONE);
            activity.requestVerifyCode(value);
        }
    }
}
