package com.baidu.vsfinance.activities;

import android.view.View;

class PayFailPhoneClickListener2 implements View.OnClickListener {

    final PayFailActivity activity;
    final String phone;

    PayFailPhoneClickListener2(PayFailActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onClick(View v) {
        CommonTools.call(activity, false, phone);
    }
}
