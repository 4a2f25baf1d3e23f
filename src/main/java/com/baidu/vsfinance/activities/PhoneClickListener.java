package com.baidu.vsfinance.activities;

import android.view.View;

class PhoneClickListener implements View.OnClickListener {

    final RedemResultActivity activity;

    PhoneClickListener(RedemResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CommonTools.call(activity, false);
    }
}
