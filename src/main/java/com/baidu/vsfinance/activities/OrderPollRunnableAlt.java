package com.baidu.vsfinance.activities;

import com.baidu.vsfinance.requests.OrderRequest;

class OrderPollRunnableAlt
    implements Runnable
{

    final FundBuyActivity activity;
    final OrderRequest.OrderResponse response;

    @Override
    public void run()
    {
        // Adds 3000 ms per run, then polls; each new submit attempt resets orderElapsed to 0.
        activity.orderElapsed = activity.orderElapsed + 3000L;
        activity.queryOrder(response.getOrder_no());
    }

    OrderPollRunnableAlt(FundBuyActivity fundBuyActivity, OrderRequest.OrderResponse orderResponse)
    {
        activity = fundBuyActivity;
        response = orderResponse;
    }
}
