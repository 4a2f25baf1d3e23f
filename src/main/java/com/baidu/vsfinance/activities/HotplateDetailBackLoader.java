package com.baidu.vsfinance.activities;

import android.view.View;

class HotplateDetailBackLoader implements View.OnClickListener {

    final HotplateDetailActivity activity;

    HotplateDetailBackLoader(HotplateDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Goes through onBackPressed so the activity's own back handling applies.
        activity.onBackPressed();
    }
}
