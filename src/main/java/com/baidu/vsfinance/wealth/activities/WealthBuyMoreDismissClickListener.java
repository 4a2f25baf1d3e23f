/*
 * Click handler that only dismisses the buy-more activity's popup dialog through
 * dismissPopupDialog, with no other effect on the form.
 */
package com.baidu.vsfinance.wealth.activities;

import android.view.View;

class WealthBuyMoreDismissClickListener implements View.OnClickListener {
    final WealthBuyMoreActivity activity;

    WealthBuyMoreDismissClickListener(WealthBuyMoreActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onClick(View view) {
        this.activity.dismissPopupDialog();
    }
}
