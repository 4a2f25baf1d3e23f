/*
 * Click listener bound to WealthBuyMoreActivity whose onClick does nothing at all.
 */
package com.baidu.vsfinance.wealth.activities;

import android.view.View;

class NoOpClickListener2 implements View.OnClickListener {
    final WealthBuyMoreActivity activity;

    NoOpClickListener2(WealthBuyMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
    }
}
