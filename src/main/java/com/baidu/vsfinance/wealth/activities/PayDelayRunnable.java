/*
 * Runs after PayInputClickListener's 50 ms delay and sends the typed password and code. They go to
 * submitPay when the activity already has an orderNo, and otherwise to createOrder so that an
 * order is made first.
 */
package com.baidu.vsfinance.wealth.activities;

import com.common.util.StringUtils;

class PayDelayRunnable implements Runnable {
    final PayInputClickListener listener;

    PayDelayRunnable(PayInputClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (!StringUtils.isEmpty(listener.activity.orderNo)) {
            listener.activity.submitPay(listener.passwordInput.getText().toString(), listener.codeInput.getText().toString());
        } else {
            listener.activity.createOrder(listener.passwordInput.getText().toString(), listener.codeInput.getText().toString());
        }
    }
}
