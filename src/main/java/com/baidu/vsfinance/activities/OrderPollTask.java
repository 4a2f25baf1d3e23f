/*
 * Each run adds 3000 ms to the activity's pollTime and polls the captured order number once. After
 * three runs, for example, pollTime has grown by 9000.
 */
package com.baidu.vsfinance.activities;

import com.baidu.vsfinance.requests.OrderRequest;

class OrderPollTask implements Runnable {
    final BuyMoreActivity activity;
    final OrderRequest.OrderResponse response;

    OrderPollTask(BuyMoreActivity activity, OrderRequest.OrderResponse response) {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public void run() {
        activity.pollTime += 3000L;
        activity.pollOrder(response.getOrder_no());
    }
}
