/*
 * Builds the network request element for one page of a market list tab. The request object,
 * element and parser for each tab are reused from arrays on the activity, indexed by secondPage.
 * Each request is reset, pointed at the fund profit list path and given type, paging and fund type
 * query parameters. firstPage indexes the activity's popData list, and that item's type becomes
 * the fund_type filter.
 */
package com.baidu.vsfinance.activities;

import com.baidu.framework.ui.TabRefreshController.NetWorkRequestElement;
import com.baidu.framework.ui.TabRefreshController.NetWorkRequestElementCreator;
import com.baidu.vsfinance.models.Fund;
import com.baidu.vsfinance.requests.ApiRequest;
import com.common.async_http.AsyncHttpTask;

class MarketElementCreator implements NetWorkRequestElementCreator {

    final MarketActivity activity;

    MarketElementCreator(final MarketActivity activity) {
        this.activity = activity;
    }

    @Override
    public NetWorkRequestElement creatElement(int firstPage, int secondPage,
                                              int curPage, int pageSize) {

        // Only in fake-test mode is the paging copied into pageBeans, stored as curPage minus 1,
        // so page 1 becomes 0.
        if (AsyncHttpTask.fakeTest) {
            activity.pageBeans[secondPage].setCurrentPage(curPage - 1);
            activity.pageBeans[secondPage].setPageSize(pageSize);
        }
        // Resetting first drops the previous page's query parameters before the new ones are
        // added.
        activity.requests[secondPage].reset();
        // When firstPage is 1, the type is mapped as follows: secondPage 0 sends 2, secondPage 2
        // sends 4, and 1 or 3 send their own value.
        if (firstPage == 1) {
            activity.requests[secondPage].setUrl(ApiRequest.primaryTradeUrl
                    + ApiRequest.fundProfitInfoListPath);
            if (secondPage == 2) {
                activity.requests[secondPage].putQueryParam("type",
                        String.valueOf(secondPage + 2));

            } else if (secondPage == 0) {
                activity.requests[secondPage].putQueryParam("type",
                        String.valueOf(secondPage + 2));
            } else {
                activity.requests[secondPage].putQueryParam("type",
                        String.valueOf(secondPage));
            }

            activity.requests[secondPage].putQueryParam("cur_page",
                    String.valueOf(curPage));
            activity.requests[secondPage].putQueryParam("page_size",
                    String.valueOf(pageSize));
            activity.requestElements[secondPage].classType = Fund.class;
            // In this branch fund_type is always sent, even when the type is -1.
            activity.requests[secondPage].putQueryParam("fund_type",
                    String.valueOf(activity.popData.get(firstPage).type));
            activity.requestElements[secondPage].requestData = activity.requests[secondPage];
        } else {
            activity.requests[secondPage].setUrl(ApiRequest.primaryTradeUrl
                    + ApiRequest.fundProfitInfoListPath);
            // Other groups reverse the order, so secondPage 0 sends 4 and secondPage 3 sends 1.
            activity.requests[secondPage].putQueryParam("type",
                    String.valueOf(4 - secondPage));
            activity.requests[secondPage].putQueryParam("cur_page",
                    String.valueOf(curPage));
            activity.requests[secondPage].putQueryParam("page_size",
                    String.valueOf(pageSize));
            activity.requestElements[secondPage].classType = Fund.class;
            // A type of -1 means no fund type filter
            if (activity.popData.get(firstPage).type == -1) {
                activity.requestElements[secondPage].requestData = activity.requests[secondPage];
            } else {
                activity.requests[secondPage].putQueryParam("fund_type",
                        String.valueOf(activity.popData.get(firstPage).type));
                activity.requestElements[secondPage].requestData = activity.requests[secondPage];
            }
        }
        // The parser is reattached on every call, so each tab's results go to that tab's own
        // parser.
        activity.requestElements[secondPage].parser = activity.fundParsers[secondPage];
        return activity.requestElements[secondPage];
    }

}
