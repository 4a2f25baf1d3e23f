/*
 * Button handler for the 501 dialog from SmsCodeCallback. It only dismisses that pop dialog
 * through the parent's activity.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

class SmsCodeErrorDialogListener implements View.OnClickListener {
    final SmsCodeCallback parent;

    SmsCodeErrorDialogListener(SmsCodeCallback smscodecallback) {
        parent = smscodecallback;
    }

    @Override
    public void onClick(View view) {
        parent.activity.dismissPopDialog();
    }
}
