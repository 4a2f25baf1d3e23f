/*
 * Click listener whose onClick does nothing, so a view using it takes taps without any action.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
    final BuyMoreActivity activity;

    NoOpClickListener(BuyMoreActivity buymoreactivity) {
        activity = buymoreactivity;
    }

    @Override
    public void onClick(View view) {
    }
}
