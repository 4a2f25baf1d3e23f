package com.baidu.vsfinance.activities;

/**
 * Each run raises orderElapsed by 3000, then polls activity.orderNo.
 */
class FundBuyPollTask implements Runnable {
	final FundBuyActivity activity;
	FundBuyPollTask(FundBuyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
        activity.orderElapsed += 3000;
        activity.queryOrder(activity.orderNo);
	}
}
