/*
 * Posted three seconds after an unmatched payment reply. It adds 3000 ms to requestElapsed and
 * queries activity.orderNo as it stands when the task runs.
 */
package com.baidu.vsfinance.wealth.activities;

class PayPollRunnable implements Runnable {

    final PayRequestCallback2 parent;

    PayPollRunnable(PayRequestCallback2 parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.requestElapsed += 3000;
        parent.activity.queryOrder(parent.activity.orderNo);
    }
}
