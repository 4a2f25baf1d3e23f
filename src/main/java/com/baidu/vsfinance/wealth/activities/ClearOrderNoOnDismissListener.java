/*
 * On dismissal of its dialog, a non-empty orderNo on the buy activity is reset to the empty
 * string, which code reading orderNo later, such as PayRetryRunnable, then sees.
 */
package com.baidu.vsfinance.wealth.activities;

import android.content.DialogInterface;

import com.common.util.StringUtils;

class ClearOrderNoOnDismissListener implements DialogInterface.OnDismissListener {
    final WealthBuyActivity activity;

    ClearOrderNoOnDismissListener(WealthBuyActivity act) {
        this.activity = act;
    }

    public void onDismiss(DialogInterface dialog) {
        if (!StringUtils.isEmpty(activity.orderNo)) {
            activity.orderNo = "";
        }
    }
}
