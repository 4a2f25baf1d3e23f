/*
 * Routes the dismissal of a dialog to MyAttentionActivity.dismissPopupDialog, so the activity's
 * popup handling runs however the dialog closes.
 */
package com.baidu.vsfinance.activities;

import android.content.DialogInterface;

class AttentionDismissListener implements DialogInterface.OnDismissListener {
    final MyAttentionActivity activity;

    AttentionDismissListener(MyAttentionActivity shold) {
        this.activity = shold;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.activity.dismissPopupDialog();
    }
}
