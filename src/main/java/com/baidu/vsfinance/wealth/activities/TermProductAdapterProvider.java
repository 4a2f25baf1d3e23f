/*
 * Supplies the request configuration for the term product list. Each call attaches the activity's
 * parser to its refreshHelper and rebuilds the activity's shared request object as a GET to the
 * term product URL. It then returns that same refreshHelper.
 */
package com.baidu.vsfinance.wealth.activities;

import com.baidu.views.RefreshListViewEx;
import com.baidu.views.RequestConfig2;
import com.baidu.views.RequestConfigProvider;
import com.baidu.vsfinance.requests.ApiRequest;

class TermProductAdapterProvider implements RequestConfigProvider {
    final TermProductActivity activity;

    TermProductAdapterProvider(TermProductActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public RequestConfig2 getRequestConfig(RefreshListViewEx refreshListViewEx, int diff, int pageSize) {
        this.activity.refreshHelper.parser = this.activity.parser;
        // Reset runs before reconfiguring because the one request instance is reused on every
        // call.
        this.activity.request.reset();
        this.activity.request.setUrl(ApiRequest.primaryTradeUrl + ApiRequest.termProductPath);
        this.activity.request.setGetRequest(true);
        this.activity.refreshHelper.sendData = this.activity.request;
        return this.activity.refreshHelper;
    }
}
