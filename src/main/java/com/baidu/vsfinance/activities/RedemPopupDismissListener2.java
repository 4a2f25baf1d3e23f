/*
 * Dismiss listener that calls dismissPopupDialog on the activity whenever its dialog closes, the
 * same action as RedemDialogDismissListener.
 */
package com.baidu.vsfinance.activities;

import android.content.DialogInterface;

class RedemPopupDismissListener2 implements DialogInterface.OnDismissListener {
    final RedemActivity activity;

    RedemPopupDismissListener2(RedemActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.activity.dismissPopupDialog();
    }
}
