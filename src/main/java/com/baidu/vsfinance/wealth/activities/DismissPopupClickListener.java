/*
 * Button handler that only calls dismissPopupDialog on its WealthBuyActivity, with no other
 * effect.
 */
package com.baidu.vsfinance.wealth.activities;

import android.view.View;

class DismissPopupClickListener implements View.OnClickListener {
    final WealthBuyActivity activity;

    DismissPopupClickListener(WealthBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.dismissPopupDialog();
    }
}
