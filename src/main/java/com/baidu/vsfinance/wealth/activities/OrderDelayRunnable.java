/*
 * Adds a fixed 3000 ms to the activity's requestElapsed, then queries the status of the order
 * number held by the stored OrderResponse.
 */
package com.baidu.vsfinance.wealth.activities;

import com.baidu.vsfinance.requests.OrderRequest;

class OrderDelayRunnable implements Runnable {

    final WealthBuyMoreActivity activity;
    final OrderRequest.OrderResponse response;

    OrderDelayRunnable(WealthBuyMoreActivity activity, OrderRequest.OrderResponse response) {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public void run() {
        activity.requestElapsed += 3000;
        activity.queryOrder(response.getOrder_no());
    }
}
