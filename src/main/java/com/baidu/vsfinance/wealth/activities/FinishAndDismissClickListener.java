/*
 * Click handler that dismisses the pop dialog, then a showing pay dialog, and finally finishes the
 * buy activity.
 */
package com.baidu.vsfinance.wealth.activities;

import android.view.View;

class FinishAndDismissClickListener implements View.OnClickListener {
    final WealthBuyActivity activity;

    FinishAndDismissClickListener(WealthBuyActivity act) {
        this.activity = act;
    }

    public void onClick(View v) {

        this.activity.dismissPopDialog();
        if (this.activity.payDialog != null && this.activity.payDialog.isShowing()) {
            this.activity.payDialog.dismiss();
            // Cleared only after dismissing; a pay dialog that is not showing keeps its reference.
            this.activity.payDialog = null;
        }
        this.activity.finish();

    }
}
