/*
 * Counts another 3000 ms into waitedMillis, then asks the buy activity to query the order whose
 * number the stored pay response carries; one query per run.
 */
package com.baidu.vsfinance.wealth.activities;

import com.baidu.vsfinance.requests.PayRequest.PayResponse;

class DelayedPayStatusRunnable implements Runnable {
    final PayResponse response;
    final WealthBuyActivity activity;

    DelayedPayStatusRunnable(WealthBuyActivity act, PayResponse payResponse) {
        this.activity = act;
        this.response = payResponse;
    }

    public void run() {
        this.activity.waitedMillis += 3000;
        activity.requestOrder(response.getOrder_no());
    }
}
