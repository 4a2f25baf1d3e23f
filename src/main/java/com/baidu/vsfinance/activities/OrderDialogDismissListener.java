package com.baidu.vsfinance.activities;

import android.view.View;

/**
 * Button handler for the 501 order dialog. It hides the dialog and leaves the purchase screen
 * open.
 */
class OrderDialogDismissListener implements View.OnClickListener {
    final FundBuyOrderCallback callback;

    OrderDialogDismissListener(FundBuyOrderCallback paramFundBuyOrderCallback) {
        this.callback = paramFundBuyOrderCallback;
    }

    public void onClick(View paramView) {
        this.callback.activity.dismissPopDialog();
    }
}
