/*
 * Closes the whole open-account activity whenever the dialog this listener is attached to is
 * dismissed, however the dismissal happened.
 */
package com.baidu.vsfinance.activities;

import android.content.DialogInterface;

class OpenAccountDismissListener implements DialogInterface.OnDismissListener {

    final OpenAccountActivity activity;

    OpenAccountDismissListener(OpenAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface arg0) {

        activity.finish();

    }
}
