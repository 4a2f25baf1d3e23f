/*
 * Retry from OrderQueryCallback: it counts 3000 ms into requestElapsed and queries the same order
 * number again.
 */
package com.baidu.vsfinance.wealth.activities;

class OrderQueryRetryRunnable implements Runnable {

    final OrderQueryCallback parent;

    OrderQueryRetryRunnable(OrderQueryCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.requestElapsed += 3000;
        parent.activity.queryOrder(parent.orderNo);
    }
}
