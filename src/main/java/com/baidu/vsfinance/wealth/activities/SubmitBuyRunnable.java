/*
 * Pays an existing order when activity.orderNo is non-empty and creates a new order otherwise.
 * Both calls get the password text first and the phoneInput text second.
 */
package com.baidu.vsfinance.wealth.activities;

import com.common.util.StringUtils;

class SubmitBuyRunnable implements Runnable {

    final SubmitBuyClickListener parent;

    SubmitBuyRunnable(SubmitBuyClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        if (!StringUtils.isEmpty(parent.activity.orderNo)) {
            parent.activity.submitPayment(parent.passwordInput.getText().toString(), parent.phoneInput.getText().toString());
        } else {
            parent.activity.makeOrder(parent.passwordInput.getText().toString(), parent.phoneInput.getText().toString());
        }
    }
}
