/*
 * Supplies the list view's request config for each page of FhjlListActivity. It refills the
 * activity's single fhRequest object and points the shared refreshHelper at that request, with
 * fundCache as the parser.
 */
package com.baidu.vsfinance.activities;

import com.baidu.views.RefreshListViewEx;
import com.baidu.views.RequestConfig2;
import com.baidu.views.RequestConfigProvider;
import com.baidu.vsfinance.requests.ApiRequest;
import com.common.util.StringUtils;

class FhjlDataProvider implements RequestConfigProvider {

	final FhjlListActivity activity;
	
	FhjlDataProvider(FhjlListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public RequestConfig2 getRequestConfig(RefreshListViewEx lv, int currentPage, int defualtPageSize) {
		
		// The same request object serves every page, so it is reset before this page's values are
		// put in.
		activity.fhRequest.reset();
		
		activity.fhRequest.setUrl(ApiRequest.quaternaryTradeUrl + ApiRequest.userapiMyFhListPath);
		activity.fhRequest.setGetRequest(true);
		activity.fhRequest.putQueryParam("cur_page", String.valueOf(currentPage));
		activity.fhRequest.putQueryParam("page_size", String.valueOf(defualtPageSize));
		
		// fund_code is added only when the activity's fund code is non-empty; otherwise the
		// parameter is left out.
		if (!StringUtils.isEmpty(activity.fundCode)) {
			activity.fhRequest.putQueryParam("fund_code", activity.fundCode);
		}
		
		activity.refreshHelper.sendData = activity.fhRequest;
		activity.refreshHelper.parser = activity.fundCache;
		
		return activity.refreshHelper;
	}
}
