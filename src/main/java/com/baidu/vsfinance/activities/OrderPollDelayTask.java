/*
 * Runnable that adds 3000 ms to the activity's pollTime, then polls the order number from the
 * captured response. PayValidateClickListener sets the total back to zero.
 */
package com.baidu.vsfinance.activities;

import com.baidu.vsfinance.requests.OrderRequest;

class OrderPollDelayTask implements Runnable {
    final BuyMoreActivity activity;
    final OrderRequest.OrderResponse response;

    OrderPollDelayTask(BuyMoreActivity activity, OrderRequest.OrderResponse response) {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public void run() {
        activity.pollTime += 3000L;
        activity.pollOrder(response.getOrder_no());
    }
}
