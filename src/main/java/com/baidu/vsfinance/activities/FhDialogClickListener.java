/*
 * Click handler for a SettingFhActivity popup that closes the popup and then finishes the
 * activity.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

class FhDialogClickListener implements android.view.View.OnClickListener {
    final SettingFhActivity activity;

    FhDialogClickListener(SettingFhActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dismissPopDialog();
        activity.finish();
    }
}
