/*
 * Click listener that closes the activity's popup via dismissPopupDialog, the same action as
 * PopupCloseClickListener2.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

class RedemPopupDismissClick implements View.OnClickListener {
    final RedemActivity activity;

    RedemPopupDismissClick(RedemActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.dismissPopupDialog();
    }
}
