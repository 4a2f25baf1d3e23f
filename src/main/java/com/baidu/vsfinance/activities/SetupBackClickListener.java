/*
 * Back-button listener that finishes SetupPaspActivity on any click.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

class SetupBackClickListener implements android.view.View.OnClickListener {
    final SetupPaspActivity activity;

    SetupBackClickListener(SetupPaspActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
