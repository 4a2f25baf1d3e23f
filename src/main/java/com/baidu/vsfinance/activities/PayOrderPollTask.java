package com.baidu.vsfinance.activities;

import com.baidu.vsfinance.requests.PayRequest.PayResponse;

/**
 * Polls the order number carried in the given response rather than activity.orderNo. Each run
 * raises orderElapsed by 3000.
 */
class PayOrderPollTask implements Runnable {
	final FundBuyActivity activity;
	final PayResponse response;
	PayOrderPollTask(FundBuyActivity activity, PayResponse response) {
		this.activity = activity;
		this.response = response;
	}

	@Override
	public void run() {
        activity.orderElapsed += 3000;
        activity.queryOrder(response.getOrder_no());
	}
	

}
