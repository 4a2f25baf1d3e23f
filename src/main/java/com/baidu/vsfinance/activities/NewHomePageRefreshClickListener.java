package com.baidu.vsfinance.activities;

import android.view.View;

class NewHomePageRefreshClickListener implements View.OnClickListener
{
    final NewHomePageActivity activity;

    NewHomePageRefreshClickListener(NewHomePageActivity activity)
    {
        this.activity = activity;
    }

    /**
     * "是" on the exit dialog closes it and every screen of the app.
     */
    public void onClick(View v) {
        this.activity.dismissConfirmDialog();
        this.activity.broadcastFinish();
    }
}
