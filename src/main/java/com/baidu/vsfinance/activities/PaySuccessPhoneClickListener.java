package com.baidu.vsfinance.activities;

import android.view.View;

class PaySuccessPhoneClickListener implements View.OnClickListener {

    final PaySuccessActivity activity;

    PaySuccessPhoneClickListener(PaySuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CommonTools.call(activity, false);
    }
}
