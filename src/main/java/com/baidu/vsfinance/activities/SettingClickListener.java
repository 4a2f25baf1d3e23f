/*
 * Settings entry handler: calls e.a with the activity and two labels, then starts SettingActivity.
 */
package com.baidu.vsfinance.activities;

import android.content.Intent;
import android.view.View;

import com.baidu.mobstat.e;

class SettingClickListener implements View.OnClickListener {

    final MyNewAssetActivity activity;

    SettingClickListener(MyNewAssetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        e.a(activity, "shezhi", "设置");
        Intent intent = new Intent(activity, SettingActivity.class);
        activity.startActivity(intent);
    }

}
