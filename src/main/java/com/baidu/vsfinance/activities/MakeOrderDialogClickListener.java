package com.baidu.vsfinance.activities;

import android.view.View;

/**
 * Button handler for the 6000 dialog. It removes any dialog still showing, nulls popDialog, then
 * finishes the purchase screen.
 */
class MakeOrderDialogClickListener implements View.OnClickListener {
    final MakeOrderCallback2 callback;

    MakeOrderDialogClickListener(MakeOrderCallback2 paramMakeOrderCallback2) {
        this.callback = paramMakeOrderCallback2;
    }

    public void onClick(View paramView) {
        this.callback.activity.dismissPopDialog();
        if ((callback.activity.passwordDialog != null) && (this.callback.activity.passwordDialog.isShowing())) {
            this.callback.activity.passwordDialog.dismiss();
            this.callback.activity.passwordDialog = null;
        }
        this.callback.activity.finish();
    }
}
