/*
 * Dismiss listener for the cancel-account popup that calls SetupPaspActivity.dismissPopupDialog
 * through the parent CancelOpenAccountClickListener.
 */
package com.baidu.vsfinance.activities;

import android.content.DialogInterface;

class DialogDismissListener4 implements android.content.DialogInterface.OnDismissListener {
    final CancelOpenAccountClickListener parent;

    DialogDismissListener4(CancelOpenAccountClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        parent.activity.dismissPopupDialog();
    }
}
