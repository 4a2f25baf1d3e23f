/*
 * Handles a bind-card list reply by storing it as cachedBindCardResponse, leaving bindCardResponse
 * untouched. A non-empty list shows the first card, chosen by number with the given tag, and sets
 * row visibility from Can_bear; a missing or empty list calls showNoCardError. A failed request
 * changes no UI and keeps the earlier cached value.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

import com.baidu.vsfinance.requests.GetBindCardListRequest;
import com.common.async_http.HttpResult;
import com.common.async_http.ResponseCallback;

class BindCardListWithVendorCallback
    extends ResponseCallback
{

    final FundBuyActivity activity;
    final String tag;

    @Override
    public void onRequestComplete(HttpResult httpresult)
    {
        if(httpresult.isSuccess() && httpresult.getData() != null && (httpresult.getData() instanceof GetBindCardListRequest.GetBindCardResponse))
        {
            activity.cachedBindCardResponse = (GetBindCardListRequest.GetBindCardResponse)httpresult.getData();
            if(activity.cachedBindCardResponse == null)
                activity.showNoCardError();
            else
            if(activity.cachedBindCardResponse.getList() != null && activity.cachedBindCardResponse.getList().size() > 0)
            {
                activity.buyLayout.setVisibility(View.VISIBLE);
                // Index 0 is used only after the list is known to be non-empty.
                activity.showCardByNumber(activity.cachedBindCardResponse.getList(), 0, tag);
                activity.setRowsVisible(activity.cachedBindCardResponse.isCan_bear());
            } else
            {
                activity.showNoCardError();
            }
        }
    }

    BindCardListWithVendorCallback(FundBuyActivity fundBuyActivity, String s)
    {
        activity = fundBuyActivity;
        tag = s;
    }
}
