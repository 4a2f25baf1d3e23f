/*
 * Button handler for the status-501 dialog from OrderQueryCallback; it only closes the dialog and
 * leaves the screen open.
 */
package com.baidu.vsfinance.wealth.activities;

import android.view.View;

class OrderQueryPopupClickListener implements View.OnClickListener {

    final OrderQueryCallback parent;

    OrderQueryPopupClickListener(OrderQueryCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.activity.dismissPopDialog();
    }
}
