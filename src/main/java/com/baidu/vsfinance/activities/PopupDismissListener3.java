/*
 * Dismiss listener that forwards to MyNewAssetActivity.dismissPopupDialog, so dismissing the
 * dialog makes the same call as the close buttons.
 */
package com.baidu.vsfinance.activities;

import android.content.DialogInterface;

class PopupDismissListener3 implements DialogInterface.OnDismissListener {

    final MyNewAssetActivity activity;

    PopupDismissListener3(MyNewAssetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.dismissPopupDialog();
    }

}
