/*
 * Button handler for the network dialog shown after a make-order reply with status 6000. It hides
 * that dialog, dismisses and drops a showing password dialog, then finishes the purchase activity.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

class MakeOrderDialogClickListener implements View.OnClickListener {
    final MakeOrderCallback2 callback;

    MakeOrderDialogClickListener(MakeOrderCallback2 callback) {
        this.callback = callback;
    }

    public void onClick(View view) {
        this.callback.activity.dismissPopDialog();
        if ((callback.activity.passwordDialog != null) && (this.callback.activity.passwordDialog.isShowing())) {
            this.callback.activity.passwordDialog.dismiss();
            this.callback.activity.passwordDialog = null;
        }
        this.callback.activity.finish();
    }
}
