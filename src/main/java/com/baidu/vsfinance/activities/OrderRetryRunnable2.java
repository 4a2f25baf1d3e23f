package com.baidu.vsfinance.activities;

class OrderRetryRunnable2 implements Runnable {
    final FundBuyOrderCallback callback;

    OrderRetryRunnable2(FundBuyOrderCallback fundBuyOrderCallback) {
        this.callback = fundBuyOrderCallback;
    }

    public void run() {
        // Counts the 3000 ms posting delay into orderElapsed before querying again with the same
        // extra.
        this.callback.activity.orderElapsed += 3000L;
        this.callback.activity.queryOrder(this.callback.extra);
    }
}
