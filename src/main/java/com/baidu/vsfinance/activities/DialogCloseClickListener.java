/*
 * Click handler that closes the activity's pop dialog through dismissPopDialog, a different method
 * from the dismissPopupDialog used by other listeners here.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

class DialogCloseClickListener implements View.OnClickListener {
    final RedemActivity activity;

    DialogCloseClickListener(RedemActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.dismissPopDialog();
    }
}
