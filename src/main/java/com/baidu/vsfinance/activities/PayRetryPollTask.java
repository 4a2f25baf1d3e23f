package com.baidu.vsfinance.activities;

/**
 * Each run raises orderElapsed by 3000, then polls activity.orderNo again.
 */
class PayRetryPollTask implements Runnable {
	final PayRequestCallback requestCallback;
	PayRetryPollTask(PayRequestCallback requestCallback) {
		this.requestCallback = requestCallback;
	}


	@Override
	public void run() {
        requestCallback.activity.orderElapsed += 3000;
        requestCallback.activity.queryOrder(requestCallback.activity.orderNo);
	}
	
}
