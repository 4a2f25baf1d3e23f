/*
 * Builds the network request element for one tab of FilterResultActivity. It reuses that tab's
 * entry in tabRequests and fills in paging, the filter's fund_type, the tab's type code and any
 * set range limits. It then pairs the request with the tab's adapter as parser and with Fund as
 * the item class. In local mode it also sets the tab's page bean directly.
 */
package com.baidu.vsfinance.activities;

import com.baidu.framework.ui.TabRefreshController.NetWorkRequestElement;
import com.baidu.framework.ui.TabRefreshController.NetWorkRequestElementCreator;
import com.baidu.vsfinance.models.Fund;
import com.baidu.vsfinance.requests.ApiRequest;
import com.common.async_http.BaseHttpTask;

class FilterElementCreator implements NetWorkRequestElementCreator {

	final FilterResultActivity activity;
	
	FilterElementCreator(FilterResultActivity activity) {
		this.activity = activity;
	}
	@Override
	public NetWorkRequestElement creatElement(int group, int tab, int currentPage, int defaultNumPerPage) {

        // 本地模式时自行设置页码
        if (BaseHttpTask.localMode) {
        	// The page bean is given currentPage minus one, e.g. page 1 is stored as 0, while
        	// cur_page is sent unchanged.
        	activity.pageBeans[tab].setCurrentPage(currentPage-1);
        	activity.pageBeans[tab].setPageSize(defaultNumPerPage);
        }

		activity.tabRequests[tab].reset();

		activity.tabRequests[tab].setUrl(ApiRequest.primaryTradeUrl+"/fund/fundProfitInfoList");
		activity.tabRequests[tab].putQueryParam("cur_page", String.valueOf(currentPage));
		activity.tabRequests[tab].putQueryParam("page_size", String.valueOf(defaultNumPerPage));

		/*设置筛选条件*/
		if(activity.fundType != null && !activity.fundType.equals("")) {
			// The last character of fundType, the trailing comma, is cut off, so "0," is sent as
			// "0".
			activity.tabRequests[tab].putQueryParam("fund_type", activity.fundType.substring(0, activity.fundType.length() - 1));
			
			// For fundType "0," the type code depends on the tab: tab 0 sends 2, tab 1 sends 1,
			// tab 2 sends 4 and tab 3 sends 3.
			if (activity.fundType.equals("0,")) {
				if (tab == 2) {
					activity.tabRequests[tab].putQueryParam("type", String.valueOf(tab + 2));
				} else if (tab == 3) {
					activity.tabRequests[tab].putQueryParam("type", String.valueOf(tab));
				} else if (tab == 0) {
					activity.tabRequests[tab].putQueryParam("type", String.valueOf(tab + 2));
				} else {
					activity.tabRequests[tab].putQueryParam("type", String.valueOf(tab));
				}
			} else {
				// Any other fund type, and no fund type, sends 4 minus tab, e.g. tab 0 sends 4 and
				// tab 3 sends 1.
				activity.tabRequests[tab].putQueryParam("type", String.valueOf(4-tab));
			}
		} else {
			activity.tabRequests[tab].putQueryParam("type", String.valueOf(4-tab));
		}
		
		// Each range limit is added only when the activity holds a non-empty value for it.
		if(activity.oneMonth != null && !activity.oneMonth.equals("")){
			activity.tabRequests[tab].putQueryParam("pmb1y", activity.oneMonth);
		}
		if(activity.threeMonth != null && !activity.threeMonth.equals("")){
			activity.tabRequests[tab].putQueryParam("pmb3y", activity.threeMonth);
		}
		if(activity.oneYear != null && !activity.oneYear.equals("")){
			activity.tabRequests[tab].putQueryParam("pmb1n", activity.oneYear);
		}

		NetWorkRequestElement element = new NetWorkRequestElement();
		element.classType = Fund.class;
		element.requestData = activity.tabRequests[tab];
		element.parser = activity.tabAdapters[tab];
		return element;
	}
}
