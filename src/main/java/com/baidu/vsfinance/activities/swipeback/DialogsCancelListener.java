/*
 * Dialog cancel listener that, when a dialog is cancelled, makes the owning activity dismiss its
 * alert and tip dialogs if they are showing.
 */
package com.baidu.vsfinance.activities.swipeback;

import android.content.DialogInterface;

class DialogsCancelListener implements DialogInterface.OnCancelListener {
    final SwipeBackRootActivity activity;

    DialogsCancelListener(SwipeBackRootActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        this.activity.dismissDialogs();
    }
}
