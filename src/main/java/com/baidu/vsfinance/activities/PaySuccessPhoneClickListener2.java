package com.baidu.vsfinance.activities;

import android.view.View;

class PaySuccessPhoneClickListener2 implements View.OnClickListener {

    final PaySuccessActivity activity;
    final String phone;

    PaySuccessPhoneClickListener2(PaySuccessActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onClick(View v) {
        CommonTools.call(activity, false, phone);
    }
}
