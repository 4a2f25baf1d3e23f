/*
 * Dismiss listener that, like FhDialogClickListener, closes the SettingFhActivity popup and
 * finishes the activity whenever the dialog is dismissed.
 */
package com.baidu.vsfinance.activities;

import android.content.DialogInterface;

class FhDismissListener implements android.content.DialogInterface.OnDismissListener {
    final SettingFhActivity activity;

    FhDismissListener(SettingFhActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.dismissPopDialog();
        activity.finish();
    }
}
