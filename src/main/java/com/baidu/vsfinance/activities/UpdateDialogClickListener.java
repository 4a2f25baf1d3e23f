/*
 * Button handler for the up-to-date popup opened by VersionCheckCallback2; it only closes
 * SettingActivity's popup.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

class UpdateDialogClickListener implements android.view.View.OnClickListener {
    final VersionCheckCallback2 parent;

    UpdateDialogClickListener(VersionCheckCallback2 parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.activity.dismissPopDialog();
    }
}
