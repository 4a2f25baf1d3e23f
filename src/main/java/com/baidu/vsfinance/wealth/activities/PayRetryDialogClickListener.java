/*
 * Button handler for the status-501 dialog from PayRequestCallback2; it only closes the dialog.
 */
package com.baidu.vsfinance.wealth.activities;

import android.view.View;

class PayRetryDialogClickListener implements View.OnClickListener {

    final PayRequestCallback2 parent;

    PayRetryDialogClickListener(PayRequestCallback2 parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.activity.dismissPopDialog();
    }
}
