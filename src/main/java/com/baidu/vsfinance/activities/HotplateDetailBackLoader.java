package com.baidu.vsfinance.activities;

import android.view.View;

/**
 * Back button of a sector's fund list.
 */
class HotplateDetailBackLoader implements View.OnClickListener {

    final HotplateDetailActivity activity;

    HotplateDetailBackLoader(HotplateDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
