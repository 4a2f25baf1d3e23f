/*
 * Exit button handler for the bind-card flow: it closes the popup and sends the activity a Bundle
 * with close_open set to true through sendOperation.
 */
package com.baidu.vsfinance.activities;

import android.os.Bundle;
import android.view.View;

class NewBindCardExitClickListener implements View.OnClickListener
{
    final NewBindCardActivity activity;

    NewBindCardExitClickListener(NewBindCardActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View v) {
        // 百度统计：开户-退出
        com.baidu.mobstat.e.a(activity, "kaihutuichu", "开户-退出");
        activity.dismissPopupDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean("close_open", true);
        activity.sendOperation(bundle);
    }
}
