/*
 * Builds each page request for LjsyRecordActivity's refresh list. It resets the activity's shared
 * requester and sets the trade URL and the auth flag. It adds fund_code and product_type only when
 * they are non-empty, and always adds cur_page and page_size. It returns the activity's
 * statsHelper, wired to that requester and to the tracker.
 */
package com.baidu.vsfinance.activities;

import com.baidu.views.MyRefreshListViewEx;
import com.baidu.views.RequestConfig;
import com.baidu.views.RequestFactory;
import com.baidu.vsfinance.requests.ApiRequest;
import com.common.util.StringUtils;

class LjsyRequestProvider implements RequestFactory {

	final LjsyRecordActivity activity;

	LjsyRequestProvider(LjsyRecordActivity activity) {
		this.activity = activity;

	}

	@Override
	public RequestConfig createRequest(MyRefreshListViewEx listView, int pageNum, int pageSize) {

		// The same requester serves every page, so reset comes before the new URL and parameters
		// are put.
		activity.requester.reset();
		activity.requester.setUrl(ApiRequest.primaryTradeUrl + ApiRequest.userexLjsyListPath);
		activity.requester.setAuthRequired(true);
		if (!StringUtils.isEmpty(activity.fundCode)) {
			activity.requester.putQueryParam("fund_code", activity.fundCode);
		}
		activity.requester.putQueryParam("cur_page", String.valueOf(pageNum));
		activity.requester.putQueryParam("page_size", String.valueOf(pageSize));
		if (!StringUtils.isEmpty(activity.productType)) {
			activity.requester.putQueryParam("product_type", activity.productType);
		}
		activity.statsHelper.sendData = activity.requester;
		activity.statsHelper.parser = activity.tracker;
		return activity.statsHelper;
	}
}
