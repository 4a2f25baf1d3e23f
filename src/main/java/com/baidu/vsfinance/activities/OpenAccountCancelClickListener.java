/*
 * Click handler that only dismisses the open-account activity's pop dialog, leaving the activity
 * itself running.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

class OpenAccountCancelClickListener implements View.OnClickListener {

    final OpenAccountActivity activity;

    OpenAccountCancelClickListener(OpenAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.dismissPopDialog();

    }
}
