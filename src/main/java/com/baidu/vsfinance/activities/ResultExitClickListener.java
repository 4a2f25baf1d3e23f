/*
 * Exit handler on the bind-card result screen. It records an event, closes the popup, sends a
 * close_open flag through sendOperation, then finishes the activity.
 */
package com.baidu.vsfinance.activities;

import android.os.Bundle;
import android.view.View;

class ResultExitClickListener implements View.OnClickListener {
    final BindCardResultActivity activity;

    ResultExitClickListener(BindCardResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        com.baidu.mobstat.e.a(activity, "kaihutuichu", "\u5f00\u6237-\u9000\u51fa");
        activity.dismissPopupDialog();
        Bundle bundle = new Bundle();
        // close_open is set to true and handed to sendOperation while the activity is still alive,
        // before finish().
        bundle.putBoolean("close_open", true);
        activity.sendOperation(bundle);
        activity.finish();
    }
}
