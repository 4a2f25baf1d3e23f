/*
 * Dismiss listener that calls BuyMoreActivity.dismissPopupDialog whenever the dialog it is
 * registered on is dismissed, however that dismissal happened.
 */
package com.baidu.vsfinance.activities;

import android.content.DialogInterface;

class BuyMorePopupDismissListener implements DialogInterface.OnDismissListener {

    private final BuyMoreActivity activity;

    BuyMorePopupDismissListener(BuyMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.dismissPopupDialog();
    }

}
