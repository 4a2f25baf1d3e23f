/*
 * Adds a fixed 3000 ms to waitedMillis and queries the order again, taking the order number from
 * the response it was built with.
 */
package com.baidu.vsfinance.wealth.activities;

import com.baidu.vsfinance.requests.OrderRequest;

class OrderPollRunnable implements Runnable {
    final WealthBuyActivity activity;
    final OrderRequest.OrderResponse response;

    OrderPollRunnable(WealthBuyActivity activity, OrderRequest.OrderResponse response) {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public void run() {
        activity.waitedMillis += 3000;
        activity.requestOrder(response.getOrder_no());
    }
}
