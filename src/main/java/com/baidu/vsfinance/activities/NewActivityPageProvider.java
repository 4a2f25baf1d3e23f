package com.baidu.vsfinance.activities;

import com.baidu.views.MyNewRefreshListViewEx;
import com.baidu.views.RequestConfig3;
import com.baidu.views.RequestFactory2;
import com.baidu.vsfinance.requests.ApiRequest;

class NewActivityPageProvider implements RequestFactory2 {

    final NewActivity activity;

    NewActivityPageProvider(NewActivity activity) {
        this.activity = activity;
    }

    @Override
    public RequestConfig3 createRequest(MyNewRefreshListViewEx viewPager, int cmd, int page) {

        // Every call reuses the same inviteRequest and listHelper objects, so the returned config
        // is shared across pages.
        activity.listHelper.parser = activity.statsHelper;
        activity.inviteRequest.reset();
        activity.inviteRequest.setUrl(ApiRequest.baseUrl + ApiRequest.oldToNewPath);
        // A POST, so the paging fields go in the body.
        activity.inviteRequest.setGetRequest(false);
        // cur_page is the page number from the list view (its second argument; the third is the
        // page size), and page_size comes from pageBean.
        activity.inviteRequest.putFormParam("cur_page", String.valueOf(cmd));
        activity.inviteRequest.putFormParam("page_size", String.valueOf(activity.pageBean.getPageSize()));
        activity.listHelper.sendData = activity.inviteRequest;
        return activity.listHelper;
    }
}
