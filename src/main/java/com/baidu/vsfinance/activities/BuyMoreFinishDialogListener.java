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
        // Closes a still-showing pay dialog and clears it before finishing after the 6000 notice.
        if (parent.activity.payDialog != null && parent.activity.payDialog.isShowing()) {
            parent.activity.payDialog.dismiss();
            parent.activity.payDialog = null;
        }
        parent.activity.finish();
    }
}
