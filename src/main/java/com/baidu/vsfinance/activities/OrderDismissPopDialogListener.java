/*
 * Button handler that OrderResponseCallback attaches to its 501 dialog; it closes the dialog and
 * leaves BuyMoreActivity open.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

class OrderDismissPopDialogListener implements View.OnClickListener {

    private final OrderResponseCallback parent;

    OrderDismissPopDialogListener(OrderResponseCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.activity.dismissPopDialog();
    }

}
