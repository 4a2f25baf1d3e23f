/*
 * Button handler that hides the message view and asks for a new SMS code for the stored phone, but
 * only when no code request is pending.
 */
package com.baidu.vsfinance.wealth.activities;

import android.view.View;
import android.widget.TextView;

class ResendSmsClickListener implements View.OnClickListener {

    final WealthBuyMoreActivity activity;
    final TextView messageView;
    final String phone;

    ResendSmsClickListener(WealthBuyMoreActivity activity, TextView messageView, String phone) {
        this.activity = activity;
        this.messageView = messageView;
        this.phone = phone;
    }

    @Override
    public void onClick(View v) {
        // SendCodeCallback clears smsCodeRequest when a reply arrives, so taps before that do
        // nothing.
        if (activity.smsCodeRequest == null) {
            messageView.setVisibility(View.GONE);
            activity.requestSmsCode(phone);
        }
    }
}
