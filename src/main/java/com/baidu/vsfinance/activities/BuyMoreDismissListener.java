/*
 * Dismisses the buy-more activity's errorDialog, then finishes the activity. errorDialog must be
 * non-null when this runs.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

class BuyMoreDismissListener implements View.OnClickListener {
    final BuyMoreActivity activity;

    BuyMoreDismissListener(BuyMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.errorDialog.dismiss();
        activity.finish();
    }
}
