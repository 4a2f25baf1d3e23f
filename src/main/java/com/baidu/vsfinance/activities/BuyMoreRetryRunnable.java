/*
 * Posted by BuyMoreCallback, this adds the 3000 ms delay to pollTime and then polls, using
 * activity.orderNo as it reads when the runnable runs.
 */
package com.baidu.vsfinance.activities;

class BuyMoreRetryRunnable implements Runnable {

    private final BuyMoreCallback parent;

    BuyMoreRetryRunnable(BuyMoreCallback parent) {
        this.parent = parent;
    }

    public void run() {
        parent.activity.pollTime += 3000;
        parent.activity.pollOrder(parent.activity.orderNo);
    }

}
