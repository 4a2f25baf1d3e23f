/*
 * Button action for the status 501 order popup from BuyOrderCallback; it only dismisses the popup
 * and leaves the purchase screen open.
 */
package com.baidu.vsfinance.wealth.activities;

import android.view.View;

class OrderDismissClickListener implements View.OnClickListener {
    final BuyOrderCallback callback;

    OrderDismissClickListener(BuyOrderCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        callback.activity.dismissPopDialog();
    }
}
