package com.baidu.vsfinance.activities;

import android.view.View;

class BuyResultBackListener implements View.OnClickListener {

    final BuyResultActivity activity;

    BuyResultBackListener(BuyResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishPage();
    }
}
