package com.baidu.vsfinance.activities;

import com.baidu.vsfinance.requests.OrderRequest;

class OrderPollTask2
    implements Runnable
{

    final FundBuyActivity activity;
    final OrderRequest.OrderResponse response;

    @Override
    public void run()
    {
        // Adds 3000 ms per run before polling, so after three runs orderElapsed is 9000.
        activity.orderElapsed = activity.orderElapsed + 3000L;
        activity.queryOrder(response.getOrder_no());
    }

    OrderPollTask2(FundBuyActivity fundBuyActivity, OrderRequest.OrderResponse orderResponse)
    {
        activity = fundBuyActivity;
        response = orderResponse;
    }
}
