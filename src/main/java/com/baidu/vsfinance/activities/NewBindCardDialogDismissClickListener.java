/*
 * Click handler that closes the pop dialog of NewBindCardActivity and does nothing else; it holds
 * only that activity.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

class NewBindCardDialogDismissClickListener implements View.OnClickListener
{
    final NewBindCardActivity activity;

    NewBindCardDialogDismissClickListener(NewBindCardActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.dismissPopDialog();
    }
}
