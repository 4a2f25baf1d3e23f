/*
 * Exit handler for the buy-more screen. It closes the pop dialog and any password dialog that is
 * showing, then finishes the activity.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

class BuyMoreExitClickListener implements View.OnClickListener {
    final BuyMoreActivity activity;

    BuyMoreExitClickListener(BuyMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.dismissPopDialog();
        // The null check covers the case where no password dialog was ever built. The field is
        // cleared so later code sees no dialog.
        if (activity.passwordDialog != null && activity.passwordDialog.isShowing()) {
            activity.passwordDialog.dismiss();
            activity.passwordDialog = null;
        }
        activity.finish();
    }
}
