/*
 * Sets the hasNew preference to false, then starts MsgActivity.
 */
package com.baidu.vsfinance.activities;

import android.content.Intent;
import android.view.View;

import com.common.prefs.PreferenceHelper;

class MsgClickListener implements View.OnClickListener {

    final MyNewAssetActivity activity;

    MsgClickListener(MyNewAssetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, MsgActivity.class);
        PreferenceHelper.getInstance().putBoolean("hasNew", false);
        activity.startActivity(intent);
    }
}
