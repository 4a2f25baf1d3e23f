/*
 * Click handler that closes ChangeRedeemTypeActivity's pop dialog and then finishes that activity.
 */
package com.baidu.vsfinance.wealth.activities;

import android.view.View;

class ChangeRedeemTypeCloseListener implements View.OnClickListener {
    final ChangeRedeemTypeActivity activity;

    ChangeRedeemTypeCloseListener(ChangeRedeemTypeActivity act) {
        this.activity = act;
    }

    public void onClick(View v) {
        activity.dismissPopDialog();
        activity.finish();
    }
}
