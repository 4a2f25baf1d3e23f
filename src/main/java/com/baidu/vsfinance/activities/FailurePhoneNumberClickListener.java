package com.baidu.vsfinance.activities;

import android.view.View;

class FailurePhoneNumberClickListener implements View.OnClickListener {

    final RedemResultActivity activity;
    final String phone;

    FailurePhoneNumberClickListener(RedemResultActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onClick(View v) {
        CommonTools.call(activity, false, phone);
    }
}
