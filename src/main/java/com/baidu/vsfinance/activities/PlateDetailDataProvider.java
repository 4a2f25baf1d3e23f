/*
 * Builds the request config for one plate's fund list. Each call resets the activity's shared
 * plate request and sets the fund list path on the primary trade URL, with the activity's
 * plateCode as the plate_code query parameter. It then attaches that request, along with the data
 * source as parser, to the shared loader.
 */
package com.baidu.vsfinance.activities;

import com.baidu.views.RefreshListViewEx;
import com.baidu.views.RequestConfig2;
import com.baidu.views.RequestConfigProvider;
import com.baidu.vsfinance.requests.ApiRequest;

class PlateDetailDataProvider implements RequestConfigProvider {

    final HotplateDetailActivity activity;

    PlateDetailDataProvider(HotplateDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public RequestConfig2 getRequestConfig(RefreshListViewEx listView, int type, int pageType) {
        activity.loader.parser = activity.dataSource;
        activity.plateRequest.reset();
        activity.plateRequest.setUrl(ApiRequest.primaryTradeUrl +
                ApiRequest.indexPlateFundListPath);
        activity.plateRequest.putQueryParam("plate_code", activity.plateCode);
        // A GET, so plate_code goes in the query. The same loader is returned with this request
        // attached.
        activity.plateRequest.setGetRequest(true);
        activity.loader.sendData = activity.plateRequest;
        return activity.loader;
    }
}
