/*
 * Button handler for the network prompt raised by PayRequestCallback2: it closes the prompt,
 * dismisses and clears a payment dialog that is still showing, then finishes the activity.
 */
package com.baidu.vsfinance.wealth.activities;

import android.view.View;

class PayNetworkErrorClickListener implements View.OnClickListener {

    final PayRequestCallback2 parent;

    PayNetworkErrorClickListener(PayRequestCallback2 parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.activity.dismissPopDialog();
        if (parent.activity.payDialog != null && parent.activity.payDialog.isShowing()) {
            parent.activity.payDialog.dismiss();
            parent.activity.payDialog = null;
        }
        parent.activity.finish();
    }
}
