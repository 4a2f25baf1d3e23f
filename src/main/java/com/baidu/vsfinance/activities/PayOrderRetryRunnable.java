package com.baidu.vsfinance.activities;

import com.baidu.vsfinance.requests.BuyMoreRequest;

class PayOrderRetryRunnable implements Runnable {

    private final BuyMoreActivity activity;
    private final BuyMoreRequest.BuyMoreResponse response;

    PayOrderRetryRunnable(BuyMoreActivity activity, BuyMoreRequest.BuyMoreResponse response) {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public void run() {
        // Sets rather than adds to the wait time, so it restarts at 3000 ms for this order.
        activity.pollTime = 3000L;
        activity.pollOrder(response.getOrder_no());
    }

}
