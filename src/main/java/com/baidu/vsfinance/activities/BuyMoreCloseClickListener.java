/*
 * Click handler that finishes the buy-more activity it was constructed with, closing that screen
 * directly.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

class BuyMoreCloseClickListener implements View.OnClickListener {
    final BuyMoreActivity activity;

    BuyMoreCloseClickListener(BuyMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
