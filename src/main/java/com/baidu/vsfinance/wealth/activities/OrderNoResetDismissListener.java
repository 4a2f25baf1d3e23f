/*
 * Clears a non-empty activity.orderNo to "" when a dialog is dismissed, so SubmitBuyRunnable
 * creates a new order instead of paying the previous one.
 */
package com.baidu.vsfinance.wealth.activities;

import android.content.DialogInterface;

import com.common.util.StringUtils;

class OrderNoResetDismissListener implements DialogInterface.OnDismissListener {

    final WealthBuyMoreActivity activity;

    OrderNoResetDismissListener(WealthBuyMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (!StringUtils.isEmpty(activity.orderNo)) {
            activity.orderNo = "";
        }
    }
}
