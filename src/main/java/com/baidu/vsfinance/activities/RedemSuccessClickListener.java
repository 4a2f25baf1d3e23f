/*
 * Click handler for the successful result. It makes a call with the event id "shuhuichenggong" and
 * its label, then finishes the result screen.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

class RedemSuccessClickListener implements View.OnClickListener {
    final RedemResultActivity activity;

    RedemSuccessClickListener(RedemResultActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        com.baidu.mobstat.e.a(this.activity, "shuhuichenggong", "赎回-赎回成功");
        this.activity.finish();
    }
}
