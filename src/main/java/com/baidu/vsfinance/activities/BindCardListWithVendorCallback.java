package com.baidu.vsfinance.activities;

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
        // Failures are ignored; unlike BindCardListRequestCallback, no request field is cleared
        // and no progress dialog is dismissed.
        if(httpresult.isSuccess() && httpresult.getData() != null && (httpresult.getData() instanceof GetBindCardListRequest.GetBindCardResponse))
        {
            activity.vendorCardResponse = (GetBindCardListRequest.GetBindCardResponse)httpresult.getData();
            if(activity.vendorCardResponse == null)
                activity.showNoCardTip();
            else
            if(activity.vendorCardResponse.getList() != null && activity.vendorCardResponse.getList().size() > 0)
            {
                // Cards are shown for the tag given at construction, starting at index 0.
                activity.cardContainer.setVisibility(0);
                FundBuyActivity.showBindCardsForVendor(activity, activity.vendorCardResponse.getList(), 0, tag);
                FundBuyActivity.updateCanBear(activity, activity.vendorCardResponse.isCan_bear());
            } else
            {
                // A null or empty list shows the no-card tip.
                activity.showNoCardTip();
            }
        }
    }

    BindCardListWithVendorCallback(FundBuyActivity fundBuyActivity, String s)
    {
        activity = fundBuyActivity;
        tag = s;
    }
}
