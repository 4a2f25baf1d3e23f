/*
 * Each run adds 3000 ms to the buy activity's waitedMillis and queries the order numbered in the
 * pay response given at construction; it does not repost itself.
 */
package com.baidu.vsfinance.wealth.activities;

import com.baidu.vsfinance.requests.PayRequest.PayResponse;

class DelayedOrderQueryRunnable implements Runnable {
    final PayResponse response;
    final WealthBuyActivity activity;

    DelayedOrderQueryRunnable(WealthBuyActivity act, PayResponse payResponse) {
        this.activity = act;
        this.response = payResponse;
    }

    public void run() {
        this.activity.waitedMillis += 3000;
        activity.requestOrder(response.getOrder_no());
    }
}
