/*
 * Cancel listener for the loading dialog; cancelling it, for example with a back press, calls the
 * activity's dismissLoadingDialog.
 */
package com.baidu.vsfinance.wealth.activities;

import android.content.DialogInterface;

class WealthTabLoadCancelListener implements DialogInterface.OnCancelListener {
    final WealthTabActivity activity;

    WealthTabLoadCancelListener(WealthTabActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        this.activity.dismissLoadingDialog();
    }
}
