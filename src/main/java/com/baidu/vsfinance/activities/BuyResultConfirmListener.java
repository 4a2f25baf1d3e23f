package com.baidu.vsfinance.activities;

import android.view.View;

class BuyResultConfirmListener implements View.OnClickListener {

    final BuyResultActivity activity;

    BuyResultConfirmListener(BuyResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishPage();
    }
}
