/*
 * Dialog cancel listener that, when a dialog is cancelled, makes the owning activity dismiss its
 * progress dialog if it is showing.
 */
package com.baidu.vsfinance.activities.swipeback;

import android.content.DialogInterface;

class ProgressCancelListener implements DialogInterface.OnCancelListener {
    final SwipeBackRootActivity activity;

    ProgressCancelListener(SwipeBackRootActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        this.activity.dismissProgressDialog();
    }
}
