/*
 * Dialog cancel listener that, when a dialog is cancelled, makes the owning activity dismiss its
 * input popup dialog if it is showing.
 */
package com.baidu.vsfinance.activities.swipeback;

import android.content.DialogInterface;

class PopupCancelListener implements DialogInterface.OnCancelListener {
    final SwipeBackRootActivity activity;

    PopupCancelListener(SwipeBackRootActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        this.activity.dismissPopupDialog();
    }
}
