/*
 * Polls the order number carried by a pay response. Because pollTime is assigned 3000 rather than
 * increased, the activity's poll clock restarts at that value each time this runs.
 */
package com.baidu.vsfinance.activities;

import com.baidu.vsfinance.requests.PayRequest;

class PayOrderRetryRunnable2 implements Runnable {

    private final BuyMoreActivity activity;
    private final PayRequest.PayResponse response;

    PayOrderRetryRunnable2(BuyMoreActivity activity, PayRequest.PayResponse response) {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public void run() {
        activity.pollTime = 3000L;
        activity.pollOrder(response.getOrder_no());
    }

}
