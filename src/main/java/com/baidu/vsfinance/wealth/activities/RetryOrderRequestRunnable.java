/*
 * Posted by BuyOrderCallback for statuses it does not handle; it adds 3000 ms to waitedMillis and
 * queries the callback's orderNo again.
 */
package com.baidu.vsfinance.wealth.activities;

class RetryOrderRequestRunnable implements Runnable {
    final BuyOrderCallback callback;

    RetryOrderRequestRunnable(BuyOrderCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.waitedMillis += 3000;
        callback.activity.requestOrder(callback.orderNo);
    }
}
