package com.baidu.vsfinance.activities;

import android.content.DialogInterface;

/**
 * Any dismissal of the exit dialog lets the next back press build it anew.
 */
class NewHomePageDismissListener implements DialogInterface.OnDismissListener
{
    final NewHomePageActivity activity;

    NewHomePageDismissListener(NewHomePageActivity activity)
    {
        this.activity = activity;
    }

    public void onDismiss(DialogInterface dialog) {
        this.activity.dismissConfirmDialog();
    }
}
