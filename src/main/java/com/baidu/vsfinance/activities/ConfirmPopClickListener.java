/*
 * Click handler for the confirm button of the pop dialog, which reaches the activity through the
 * HowActivityCallback it was created with.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

class ConfirmPopClickListener implements View.OnClickListener {

    final HowActivityCallback owner;

    ConfirmPopClickListener(HowActivityCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Login completes before the pop dialog is dismissed.
        owner.activity.onLoginSuccess();
        owner.activity.dismissPopDialog();
    }
}
