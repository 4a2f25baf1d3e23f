/*
 * Click handler that only calls dismissPopupDialog on its NewBindCardActivity, a different method
 * from the dismissPopDialog used elsewhere.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

class NewBindCardCancelClickListener implements View.OnClickListener
{
    final NewBindCardActivity activity;

    NewBindCardCancelClickListener(NewBindCardActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.dismissPopupDialog();
    }
}
