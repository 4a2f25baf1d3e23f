/*
 * Back-button listener that finishes SettingActivity on any click.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

class SettingBackClickListener implements android.view.View.OnClickListener {
    final SettingActivity activity;

    SettingBackClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
