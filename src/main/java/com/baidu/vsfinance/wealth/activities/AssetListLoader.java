/*
 * Supplies the refresh list view with its request for the my-property endpoint. On each call it
 * reconfigures the activity's shared request object and refresh helper. The what and pageNum
 * arguments are not used, so every load asks the same URL.
 */
package com.baidu.vsfinance.wealth.activities;

import com.baidu.views.RefreshListViewEx;
import com.baidu.views.RequestConfig2;
import com.baidu.views.RequestConfigProvider;
import com.baidu.vsfinance.requests.ApiRequest;

class AssetListLoader implements RequestConfigProvider {
   final WealthAssetActivity activity;

   AssetListLoader(WealthAssetActivity activity) {
      this.activity = activity;
   }

   @Override
   public RequestConfig2 getRequestConfig(RefreshListViewEx listView, int what, int pageNum) {
      this.activity.refreshHelper.parser = this.activity.parser;
      // The same request object is reused for every load, so it is reset before the URL and auth
      // flag are set again.
      this.activity.request.reset();
      this.activity.request.setUrl(ApiRequest.primaryTradeUrl + ApiRequest.wealthMyPropertyPath);
      this.activity.request.setAuthRequired(true);
      this.activity.refreshHelper.sendData = this.activity.request;
      return this.activity.refreshHelper;
   }
}
