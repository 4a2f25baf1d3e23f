/*
 * Button handler for the dialog BuyMoreCallback shows on status 6000: it closes that dialog and
 * any password dialog still showing, then finishes BuyMoreActivity.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

class BuyMoreFinishDialogListener implements View.OnClickListener {

    private final BuyMoreCallback parent;

    BuyMoreFinishDialogListener(BuyMoreCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.activity.dismissPopDialog();
        // The field is nulled so that no reference to the closed password dialog remains on the
        // activity.
        if (parent.activity.passwordDialog != null && parent.activity.passwordDialog.isShowing()) {
            parent.activity.passwordDialog.dismiss();
            parent.activity.passwordDialog = null;
        }
        parent.activity.finish();
    }
}
