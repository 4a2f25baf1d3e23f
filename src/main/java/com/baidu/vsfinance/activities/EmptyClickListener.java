package com.baidu.vsfinance.activities;

import android.view.View;

/**
 * Click handler with no action. A click on it has no effect.
 */
class EmptyClickListener implements View.OnClickListener {
    final FundDetailActivity activity;

    EmptyClickListener(FundDetailActivity paramFundDetailActivity) {
        this.activity = paramFundDetailActivity;
    }

    public void onClick(View paramView) {
    }
}
