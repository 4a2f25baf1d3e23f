/*
 * Runnable posted by PayValidateClickListener. It reads the password and phone-code fields, then
 * either pays an existing order or creates a new one.
 */
package com.baidu.vsfinance.activities;

import com.common.util.StringUtils;

class PayDelayedTask implements Runnable {
    final PayValidateClickListener parent;

    PayDelayedTask(PayValidateClickListener payvalidateclicklistener) {
        parent = payvalidateclicklistener;
    }

    @Override
    public void run() {
        // A non-empty orderNo means an order already exists, so only the payment is submitted.
        // Otherwise makeOrder starts a new order with the same inputs.
        if (!StringUtils.isEmpty(parent.activity.orderNo)) {
            parent.activity.submitPayment(parent.passwordInput.getText().toString(), parent.phoneInput.getText().toString());
        } else {
            parent.activity.makeOrder(parent.passwordInput.getText().toString(), parent.phoneInput.getText().toString());
        }
    }
}
