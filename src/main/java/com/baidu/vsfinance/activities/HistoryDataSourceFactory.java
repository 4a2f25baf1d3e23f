/*
 * Gives the history list its request config for each page load. It rebuilds the activity's single
 * shared request as a non-GET form request to fundJzListPath, carrying fund code, page size and
 * page number. It then returns the activity's shared helper, wired to that request and to
 * historyCache.
 */
package com.baidu.vsfinance.activities;

import com.baidu.views.RefreshListViewEx;
import com.baidu.views.RequestConfig2;
import com.baidu.views.RequestConfigProvider;
import com.baidu.vsfinance.requests.ApiRequest;

class HistoryDataSourceFactory implements RequestConfigProvider {

   final HistoryJzActivity activity;

   HistoryDataSourceFactory(final HistoryJzActivity activity) {
       super();
       this.activity = activity;
   }

    @Override
    public RequestConfig2 getRequestConfig(RefreshListViewEx list, int pageTag, int pageSize) {
        // The same request object serves every page, so reset drops the previous page's parameters
        // before new ones are added.
        activity.historyRequest.reset();
        activity.historyRequest.setUrl(ApiRequest.tertiaryTradeUrl + ApiRequest.fundJzListPath);
        activity.historyRequest.setGetRequest(false);
        activity.historyRequest.putFormParam("fund_code", activity.fundCode);
        activity.historyRequest.putFormParam("page_size", String.valueOf(pageSize));
        activity.historyRequest.putFormParam("cur_page", String.valueOf(pageTag));
        activity.historyHelper.sendData = activity.historyRequest;
        activity.historyHelper.parser = activity.historyCache;
        return activity.historyHelper;
    }
}
