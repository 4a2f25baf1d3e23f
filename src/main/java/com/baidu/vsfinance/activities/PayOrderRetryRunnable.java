/*
 * Starts polling for the order named in a pay response. pollTime is set to 3000 rather than added
 * to, so any earlier accumulated poll time is discarded before pollOrder runs.
 */
package com.baidu.vsfinance.activities;

import com.baidu.vsfinance.requests.PayRequest;

class PayOrderRetryRunnable implements Runnable {

    private final BuyMoreActivity activity;
    private final PayRequest.PayResponse response;

    PayOrderRetryRunnable(BuyMoreActivity activity, PayRequest.PayResponse response) {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public void run() {
        activity.pollTime = 3000L;
        activity.pollOrder(response.getOrder_no());
    }

}
