/*
 * Handles the city-list reply. On every outcome it clears the activity's request and hides the
 * loading indicator. Only a successful CityResponse is stored and triggers refreshCityList; a
 * failure leaves the shown list unchanged and shows no message.
 */
package com.baidu.vsfinance.activities;

import com.baidu.vsfinance.response.CityResponse;
import com.common.async_http.HttpResult;
import com.common.async_http.ResponseCallback;

class CityRequestCallback extends ResponseCallback {
    final CityActivity activity;

    CityRequestCallback(CityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestComplete(HttpResult result) {
        activity.request = null;
        activity.dismissLoadingProgress();
        if (result != null && result.isSuccess() && result.getData() != null
                && result.getData() instanceof CityResponse) {
            activity.cityResponse = (CityResponse) result.getData();
            activity.refreshCityList();
        }
    }
}
