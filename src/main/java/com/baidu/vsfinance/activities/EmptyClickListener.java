/*
 * Click listener that ignores every click; the stored activity is not used.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final FundDetailActivity activity;

    EmptyClickListener(FundDetailActivity fundDetailActivity) {
        this.activity = fundDetailActivity;
    }

    public void onClick(View view) {
    }
}
