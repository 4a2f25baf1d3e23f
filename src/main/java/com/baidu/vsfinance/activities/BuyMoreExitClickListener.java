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
        // Nulled after dismissal so later checks for a showing pay dialog find none.
        if (activity.payDialog != null && activity.payDialog.isShowing()) {
            activity.payDialog.dismiss();
            activity.payDialog = null;
        }
        activity.finish();
    }
}
