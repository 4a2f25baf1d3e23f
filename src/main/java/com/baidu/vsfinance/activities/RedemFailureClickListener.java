/*
 * Click handler on the redemption result screen for the failure case. It makes a call with the
 * event id "shuhuishibai" and its label, then finishes the screen.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

class RedemFailureClickListener implements View.OnClickListener {
    final RedemResultActivity activity;

    RedemFailureClickListener(RedemResultActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        com.baidu.mobstat.e.a(this.activity, "shuhuishibai", "赎回-赎回失败");
        this.activity.finish();
    }
}
