/*
 * Dismiss listener bound to a RedemActivity whose onDismiss does nothing, so a dialog closing
 * through it triggers no activity work.
 */
package com.baidu.vsfinance.activities;

import android.content.DialogInterface;

class EmptyDismissListener implements DialogInterface.OnDismissListener {
    final RedemActivity activity;

    EmptyDismissListener(RedemActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
