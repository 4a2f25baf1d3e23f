/*
 * Click handler that closes BuyMoreActivity's popup dialog, which is separate from the pop dialog
 * that dismissPopDialog closes.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

class BuyMoreDismissPopupListener implements View.OnClickListener {

    private final BuyMoreActivity activity;

    BuyMoreDismissPopupListener(BuyMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dismissPopupDialog();
    }

}
