/*
 * Cancel listener for a wealth tab dialog; when the dialog is cancelled, it asks the activity to
 * dismiss its dialogs through dismissDialogs.
 */
package com.baidu.vsfinance.wealth.activities;

import android.content.DialogInterface;

class WealthTabCancelListener implements DialogInterface.OnCancelListener {
    final WealthTabActivity activity;

    WealthTabCancelListener(WealthTabActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        this.activity.dismissDialogs();
    }
}
