/*
 * Poll step that advances FundBuyActivity's shared orderElapsed counter, then queries the order
 * number held by its stored OrderResponse. AgreementCheckClickListener and SubmitFormClickListener
 * set that counter back to 0 before each new attempt.
 */
package com.baidu.vsfinance.activities;

import com.baidu.vsfinance.requests.OrderRequest;

class OrderPollRunnable
    implements Runnable
{

    final FundBuyActivity activity;
    final OrderRequest.OrderResponse response;

    @Override
    public void run()
    {
        // Each run adds 3000 ms to orderElapsed before polling; four runs give 12000.
        activity.orderElapsed = activity.orderElapsed + 3000L;
        activity.queryOrder(response.getOrder_no());
    }

    OrderPollRunnable(FundBuyActivity fundBuyActivity, OrderRequest.OrderResponse orderResponse)
    {
        activity = fundBuyActivity;
        response = orderResponse;
    }
}
