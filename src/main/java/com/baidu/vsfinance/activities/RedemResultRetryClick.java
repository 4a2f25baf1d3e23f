/*
 * Click handler on the result screen that calls the activity's initStatusBar again each time it is
 * tapped.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

class RedemResultRetryClick implements View.OnClickListener {
    final RedemResultActivity activity;

    RedemResultRetryClick(RedemResultActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.initStatusBar();
    }
}
