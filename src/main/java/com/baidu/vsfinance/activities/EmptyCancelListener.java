/*
 * Dialog cancel listener whose onCancel ignores the event; the stored activity is not used.
 */
package com.baidu.vsfinance.activities;

import android.content.DialogInterface;

class EmptyCancelListener implements DialogInterface.OnCancelListener {
    final FundDetailActivity activity;

    EmptyCancelListener(FundDetailActivity fundDetailActivity) {
        this.activity = fundDetailActivity;
    }

    public void onCancel(DialogInterface dialogInterface) {
    }
}
