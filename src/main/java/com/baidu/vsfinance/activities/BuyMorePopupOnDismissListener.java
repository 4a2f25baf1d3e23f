/*
 * Whenever its dialog is dismissed, by any route, this asks BuyMoreActivity to run
 * dismissPopupDialog so the activity's popup handling stays in step.
 */
package com.baidu.vsfinance.activities;

import android.content.DialogInterface;

class BuyMorePopupOnDismissListener implements DialogInterface.OnDismissListener {

    private final BuyMoreActivity activity;

    BuyMorePopupOnDismissListener(BuyMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.dismissPopupDialog();
    }

}
