/*
 * Button handler for the network prompt raised by MakeOrderCallback2: it closes the prompt,
 * dismisses and clears a payment dialog that is still showing, then finishes the activity.
 */
package com.baidu.vsfinance.wealth.activities;

import android.view.View;

class MakeOrderNetworkErrorClickListener implements View.OnClickListener {

    final MakeOrderCallback2 parent;

    MakeOrderNetworkErrorClickListener(MakeOrderCallback2 parent) {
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
