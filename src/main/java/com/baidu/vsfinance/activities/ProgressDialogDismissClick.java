/*
 * Closes the activity's confirm dialog on click, but only when one exists and is showing.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

class ProgressDialogDismissClick implements View.OnClickListener {
    final RedemActivity activity;

    ProgressDialogDismissClick(RedemActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if(this.activity.confirmDialog != null && this.activity.confirmDialog.isShowing()) {
            this.activity.confirmDialog.dismiss();
            // Clearing the field means later null checks on confirmDialog see no dialog.
            this.activity.confirmDialog = null;
        }
    }
}
