/*
 * Dismiss listener that also closes the activity's popup through dismissPopupDialog, whatever way
 * its own dialog was closed.
 */
package com.baidu.vsfinance.activities;

import android.content.DialogInterface;

class RedemDialogDismissListener implements DialogInterface.OnDismissListener {
    final RedemActivity activity;

    RedemDialogDismissListener(RedemActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.activity.dismissPopupDialog();
    }
}
