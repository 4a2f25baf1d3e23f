/*
 * Forwards any dismissal of its dialog to WealthBuyMoreActivity.dismissPopupDialog, so that
 * handling runs however the dialog was closed.
 */
package com.baidu.vsfinance.wealth.activities;

import android.content.DialogInterface;

class PopupDismissListener implements DialogInterface.OnDismissListener {
    final WealthBuyMoreActivity activity;

    PopupDismissListener(WealthBuyMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        activity.dismissPopupDialog();
    }
}
