/*
 * Button handler for the status-501 dialog from SendCodeCallback; it only closes the dialog.
 */
package com.baidu.vsfinance.wealth.activities;

import android.view.View;

class SendCodeDialogClickListener implements View.OnClickListener {

    final SendCodeCallback parent;

    SendCodeDialogClickListener(SendCodeCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.activity.dismissPopDialog();
    }
}
