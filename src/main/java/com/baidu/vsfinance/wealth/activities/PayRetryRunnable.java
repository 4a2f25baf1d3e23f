/*
 * Posted by PayRequestCallback 3000 ms after an unmatched reply; adds that wait to waitedMillis
 * and queries orderNo as read when it runs.
 */
package com.baidu.vsfinance.wealth.activities;

class PayRetryRunnable implements Runnable {
    final PayRequestCallback payCallback;

    PayRetryRunnable(PayRequestCallback callback) {
        this.payCallback = callback;
    }

    public void run() {
        this.payCallback.activity.waitedMillis += 3000;
        payCallback.activity.requestOrder(payCallback.activity.orderNo);
    }
}
