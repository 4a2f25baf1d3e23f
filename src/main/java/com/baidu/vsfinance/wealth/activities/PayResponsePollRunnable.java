/*
 * Adds a fixed 3000 ms to the activity's requestElapsed, then queries the status of the order
 * number carried by the stored PayResponse.
 */
package com.baidu.vsfinance.wealth.activities;

import com.baidu.vsfinance.requests.PayRequest;

class PayResponsePollRunnable implements Runnable {

    final WealthBuyMoreActivity activity;
    final PayRequest.PayResponse response;

    PayResponsePollRunnable(WealthBuyMoreActivity activity, PayRequest.PayResponse response) {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public void run() {
        activity.requestElapsed += 3000;
        activity.queryOrder(response.getOrder_no());
    }
}
