/*
 * When the dialog is dismissed, breaks off any dialog request still in flight and clears the
 * activity's reference to it.
 */
package com.baidu.vsfinance.activities;

import android.content.DialogInterface;

class DialogDismissListener2 implements DialogInterface.OnDismissListener {

    final MyNewAssetActivity activity;

    DialogDismissListener2(MyNewAssetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (activity.dialogRequest != null) {
            activity.dialogRequest.breakHttpTask();
            // Cleared so that a later dismiss does not break the same task again.
            activity.dialogRequest = null;
        }

    }

}
