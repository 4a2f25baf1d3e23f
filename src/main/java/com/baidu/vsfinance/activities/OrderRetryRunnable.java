package com.baidu.vsfinance.activities;

class OrderRetryRunnable implements Runnable {

    private final OrderResponseCallback parent;

    OrderRetryRunnable(OrderResponseCallback parent) {
        this.parent = parent;
    }

    public void run() {
        // Adds the 3000 ms posting delay to the wait time before retrying this order.
        parent.activity.orderWaitTime += 3000;
        BuyMoreActivity.retryOrder(parent.activity, parent.orderNo);
    }
}
