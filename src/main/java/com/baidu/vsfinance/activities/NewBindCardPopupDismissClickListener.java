/*
 * Click handler that calls dismissPopDialog on the NewBindCardActivity it holds; it takes no other
 * action and keeps no state.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

class NewBindCardPopupDismissClickListener implements View.OnClickListener
{
    final NewBindCardActivity activity;

    NewBindCardPopupDismissClickListener(NewBindCardActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.dismissPopDialog();
    }
}
