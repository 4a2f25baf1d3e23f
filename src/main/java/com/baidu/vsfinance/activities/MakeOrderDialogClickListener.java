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
        if ((callback.activity.popDialog != null) && (this.callback.activity.popDialog.isShowing())) {
            this.callback.activity.popDialog.dismiss();
            this.callback.activity.popDialog = null;
        }
        this.callback.activity.finish();
    }
}
