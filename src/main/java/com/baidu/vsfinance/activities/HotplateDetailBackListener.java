package com.baidu.vsfinance.activities;

import android.view.View;

class HotplateDetailBackListener implements View.OnClickListener {

    final HotplateDetailActivity activity;

    HotplateDetailBackListener(HotplateDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Goes through onBackPressed so the activity's own back handling applies.
        activity.onBackPressed();
    }
}
