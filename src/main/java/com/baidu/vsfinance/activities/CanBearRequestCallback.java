/*
 * Receives the Can_bear reply for FundBuyActivity and clears the pending request handle. On a
 * typed success it stores the response and passes isCan_bear to setRowsVisible. Any failure leaves
 * the stored response and the rows as they were.
 */
package com.baidu.vsfinance.activities;

import com.baidu.vsfinance.requests.GetCanBearRequest;
import com.common.async_http.HttpResult;
import com.common.async_http.ResponseCallback;

class CanBearRequestCallback
    extends ResponseCallback
{

    final FundBuyActivity activity;

    @Override
    public void onRequestComplete(HttpResult httpresult)
    {
        activity.canBearRequest = null;
        if(httpresult.isSuccess() && httpresult.getData() != null && (httpresult.getData() instanceof GetCanBearRequest.CanBearResponse))
        {
            activity.canBearResponse = (GetCanBearRequest.CanBearResponse)httpresult.getData();
            activity.setRowsVisible(activity.canBearResponse.isCan_bear());
        }
    }

    CanBearRequestCallback(FundBuyActivity fundBuyActivity)
    {
        activity = fundBuyActivity;
    }
}
