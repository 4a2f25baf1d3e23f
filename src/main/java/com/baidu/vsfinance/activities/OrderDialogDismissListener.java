/*
 * Button handler for the status 501 order dialog; it only hides the dialog, so the purchase screen
 * stays open.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

class OrderDialogDismissListener implements View.OnClickListener {
    final FundBuyOrderCallback callback;

    OrderDialogDismissListener(FundBuyOrderCallback fundBuyOrderCallback) {
        this.callback = fundBuyOrderCallback;
    }

    public void onClick(View view) {
        this.callback.activity.dismissPopDialog();
    }
}
