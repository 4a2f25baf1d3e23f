package com.baidu.vsfinance.activities;

import android.view.View;

class PayFailPhoneClickListener implements View.OnClickListener {

    final PayFailActivity activity;

    PayFailPhoneClickListener(PayFailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CommonTools.call(activity, false);
    }
}
