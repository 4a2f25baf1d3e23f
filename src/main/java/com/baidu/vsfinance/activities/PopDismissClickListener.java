/*
 * Click handler that closes MyNewAssetActivity's popup through dismissPopupDialog, the same call
 * PopupDismissListener3 makes when a dialog is dismissed.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

class PopDismissClickListener implements View.OnClickListener {

    final MyNewAssetActivity activity;

    PopDismissClickListener(MyNewAssetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dismissPopupDialog();
    }
}
