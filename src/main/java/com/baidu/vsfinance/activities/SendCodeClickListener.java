/*
 * Send-code button handler that hides the hint view and asks the buy-more activity to request an
 * SMS code.
 */
package com.baidu.vsfinance.activities;

import android.view.View;
import android.widget.TextView;

class SendCodeClickListener implements View.OnClickListener {
    final BuyMoreActivity activity;
    final TextView hintView;

    SendCodeClickListener(BuyMoreActivity activity, TextView view) {
        this.activity = activity;
        hintView = view;
    }

    @Override
    public void onClick(View view) {
        // A non-null codeRequest means a request is in flight, so taps are ignored until
        // SmsCodeCallback clears the field.
        if (activity.codeRequest == null) {
            hintView.setVisibility(View.GONE);
            activity.requestSmsCode();
        }
    }
}
