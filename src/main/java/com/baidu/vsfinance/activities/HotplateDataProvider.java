/*
 * Supplies the refresh list with its request config for the hot plate list. Each call resets the
 * activity's shared plate request and points it at the hot plate path on the primary trade URL. It
 * then attaches that request, along with the activity's data source as parser, to the shared
 * loader.
 */
package com.baidu.vsfinance.activities;

import com.baidu.views.RefreshListViewEx;
import com.baidu.views.RequestConfig2;
import com.baidu.views.RequestConfigProvider;
import com.baidu.vsfinance.requests.ApiRequest;

class HotplateDataProvider implements RequestConfigProvider {

    final HotplateActivity activity;

    HotplateDataProvider(HotplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public RequestConfig2 getRequestConfig(RefreshListViewEx listView, int type, int pageType) {
        activity.loader.parser = activity.dataSource;
        activity.plateRequest.reset();
        activity.plateRequest.setUrl(ApiRequest.primaryTradeUrl +
                ApiRequest.indexHotPlatePath);
        // A GET. The same loader object is returned each time with this request attached.
        activity.plateRequest.setGetRequest(true);
        activity.loader.sendData = activity.plateRequest;
        return activity.loader;
    }
}
