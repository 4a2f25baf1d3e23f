package com.baidu.vsfinance.activities;

import android.content.DialogInterface;

/**
 * Any dismissal of the attached dialog reloads the home page.
 */
class NewHomePageDismissListener implements DialogInterface.OnDismissListener
{
    final NewHomePageActivity activity;

    NewHomePageDismissListener(NewHomePageActivity activity)
    {
        this.activity = activity;
    }

    public void onDismiss(DialogInterface dialog) {
        this.activity.reloadHomePage();
    }
}
