/*
 * Builds the request for whichever page one of the record activity's two list views wants to load.
 * Each list owns one slot in the activity's parallel arrays of configs, parsers and params: 0 for
 * the first list and 1 for any other. On every call the slot's params are reset and refilled, and
 * the same config object is returned. The two branches differ only in the slot and in the type
 * query value, 1 or 2.
 */
package com.baidu.vsfinance.activities;

import com.baidu.sapi2.SapiAccountManager;
import com.baidu.views.RefreshListViewEx;
import com.baidu.views.RequestConfig2;
import com.baidu.views.RequestConfigProvider;
import com.baidu.vsfinance.requests.ApiRequest;
import com.common.util.StringUtils;

class DealRecordRequestFactory implements RequestConfigProvider {

	final DealRecordActivity_org activity;

	DealRecordRequestFactory(DealRecordActivity_org activity) {
		this.activity = activity;
	}

	@Override
	public RequestConfig2 getRequestConfig(RefreshListViewEx listView,
			int pageIndex, int pageSize) {
		if (listView == activity.firstListView) {
			activity.requestConfigs[0].parser = activity.parsers[0];
			// The same params object is reused for every page, so it is reset before being
			// refilled.
			activity.requestParams[0].reset();
			activity.requestParams[0]
					.setUrl(ApiRequest.primaryTradeUrl
							+ ApiRequest.dealInfoListPath);
			activity.requestParams[0].setAuthRequired(true);
			// cur_page and page_size come straight from the list view's pageIndex and pageSize,
			// and user_id from the session uid.
			activity.requestParams[0].putQueryParam("product_type", activity.productType);
			activity.requestParams[0]
					.putQueryParam("type", String.valueOf(1));
			activity.requestParams[0].putQueryParam("user_id", SapiAccountManager.getInstance().getSession("uid"));
			activity.requestParams[0].putQueryParam("cur_page", String.valueOf(pageIndex));
			activity.requestParams[0].putQueryParam("page_size", String.valueOf(pageSize));
			// fund_code is sent only when the activity has a non-empty fund code to filter by.
			if (!StringUtils.isEmpty(activity.fundCode))
				activity.requestParams[0]
						.putQueryParam("fund_code", activity.fundCode);
			activity.requestConfigs[0].sendData = activity.requestParams[0];
			return activity.requestConfigs[0];
		} else {
			activity.requestConfigs[1].parser = activity.parsers[1];
			activity.requestParams[1].reset();
			activity.requestParams[1]
					.setUrl(ApiRequest.primaryTradeUrl
							+ ApiRequest.dealInfoListPath);
			activity.requestParams[1].setAuthRequired(true);
			activity.requestParams[1].putQueryParam("product_type", activity.productType);
			activity.requestParams[1]
					.putQueryParam("type", String.valueOf(2));
			activity.requestParams[1].putQueryParam("user_id", SapiAccountManager.getInstance().getSession("uid"));
			activity.requestParams[1].putQueryParam("cur_page", String.valueOf(pageIndex));
			activity.requestParams[1].putQueryParam("page_size", String.valueOf(pageSize));
			if (!StringUtils.isEmpty(activity.fundCode))
				activity.requestParams[1]
						.putQueryParam("fund_code", activity.fundCode);
			activity.requestConfigs[1].sendData = activity.requestParams[1];
			return activity.requestConfigs[1];
		}
	}

}
