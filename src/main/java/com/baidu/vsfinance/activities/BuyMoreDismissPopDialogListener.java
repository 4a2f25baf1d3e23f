/*
 * Click handler that closes BuyMoreActivity's pop dialog and does nothing else; the purchase
 * screen stays open.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

class BuyMoreDismissPopDialogListener implements View.OnClickListener {

    private final BuyMoreActivity activity;

    BuyMoreDismissPopDialogListener(BuyMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dismissPopDialog();
    }

}
