/*
 * Button handler for the dialog MakeOrderCallback shows on status 6000: it closes that dialog and
 * any password dialog still showing, then finishes BuyMoreActivity.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

class MakeOrderFinishDialogListener implements View.OnClickListener {

    private final MakeOrderCallback parent;

    MakeOrderFinishDialogListener(MakeOrderCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.activity.dismissPopDialog();
        if (parent.activity.passwordDialog != null && parent.activity.passwordDialog.isShowing()) {
            parent.activity.passwordDialog.dismiss();
            // Nulled so that no reference to the closed password dialog is left behind.
            parent.activity.passwordDialog = null;
        }
        parent.activity.finish();
    }

}
