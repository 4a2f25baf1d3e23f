/*
 * Click handler whose onClick does nothing, so clicks change no state.
 */
package com.baidu.vsfinance.wealth.activities;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
    final WealthBuyActivity activity;

    NoOpClickListener(WealthBuyActivity act) {
        this.activity = act;
    }

    public void onClick(View v) {
    }
}
