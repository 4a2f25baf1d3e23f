/*
 * Confirm-button handler of the cancel-account popup: it closes the popup, logs a StatService
 * event, and passes a Bundle with close_open set to true to the activity's sendOperation.
 */
package com.baidu.vsfinance.activities;

import android.os.Bundle;
import android.view.View;

import com.baidu.mobstat.StatService;

class ExitAccountClickListener implements android.view.View.OnClickListener {
    final CancelOpenAccountClickListener parent;

    ExitAccountClickListener(CancelOpenAccountClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.activity.dismissPopupDialog();
        StatService.onEvent(parent.activity, "kaihutuichu", "开户-退出");
        Bundle bundle = new Bundle();
        bundle.putBoolean("close_open", true);
        parent.activity.sendOperation(bundle);
    }
}
