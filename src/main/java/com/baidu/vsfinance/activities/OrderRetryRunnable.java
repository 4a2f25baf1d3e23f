/*
 * Adds the 3000 ms retry delay to pollTime, then polls again for the order number held by the
 * originating callback.
 */
package com.baidu.vsfinance.activities;

class OrderRetryRunnable implements Runnable {

    private final OrderResponseCallback parent;

    OrderRetryRunnable(OrderResponseCallback parent) {
        this.parent = parent;
    }

    public void run() {
        parent.activity.pollTime += 3000;
        parent.activity.pollOrder(parent.orderNo);
    }
}
