/*
 * Forwards a dialog's dismissal to the market activity, so its popup cleanup runs however the
 * dialog was closed.
 */
package com.baidu.vsfinance.activities;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnDismissListener {

    final MarketActivity activity;

    DialogDismissListener(final MarketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.dismissPopupDialog();
    }

}
