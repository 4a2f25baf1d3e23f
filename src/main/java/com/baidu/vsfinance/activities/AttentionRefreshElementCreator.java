package com.baidu.vsfinance.activities;

import com.baidu.framework.ui.TabRefreshController;
import com.baidu.sapi2.SapiAccountManager;
import com.baidu.vsfinance.models.Fund;
import com.baidu.vsfinance.requests.ApiRequest;
import com.common.json.GlobalGSon;

class AttentionRefreshElementCreator implements TabRefreshController.NetWorkRequestElementCreator {
    final MyAttentionActivity activity;

    AttentionRefreshElementCreator(MyAttentionActivity shold) {
        this.activity = shold;
    }

    @Override
    public TabRefreshController.NetWorkRequestElement creatElement(int dataType,int tabIndex, int currentPage, int pageSize) {
        TabRefreshController.NetWorkRequestElement element = new TabRefreshController.NetWorkRequestElement();
        if (SapiAccountManager.getInstance().isLogin()) {
            // The filter is taken from dataType here, so the type mapping below follows the
            // requested data type rather than the previous tab state.
            this.activity.currentFilter = dataType;

            element.classType = Fund.class;
            //构建请求参数
            activity.productRequests[tabIndex].setCacheable(false);
            activity.productRequests[tabIndex].reset();
            activity.productRequests[tabIndex].setGetRequest(false);

            // The stored attention list is sent as JSON in the "list" form field, so the server
            // result depends on what attentionStore currently holds.
            activity.productRequests[tabIndex].putFormParam("list", GlobalGSon.getInstance().toJson(activity.attentionStore.getAttentionList()));
            activity.productRequests[tabIndex].putFormParam("cur_page", String.valueOf(currentPage));
            activity.productRequests[tabIndex].putFormParam("page_size", String.valueOf(pageSize));
            activity.productRequests[tabIndex].setUrl(ApiRequest.primaryTradeUrl + ApiRequest.syncCareInfoPath);

            if (activity.currentFilter == 0){
                // For filter 0 the type is 4 minus the tab index: tab 0 sends 4, tab 1 sends 3,
                // tab 2 sends 2, tab 3 sends 1.
                activity.productRequests[tabIndex].putFormParam("type", String.valueOf(4 - tabIndex));
            }
            else{
                // For other filters, tab 2 sends 4, tab 3 sends 3, and tabs 0 and 1 send 1 and 2.
                // Only this branch adds fund_type "0".
                if(tabIndex == 2){
                    activity.productRequests[tabIndex].putFormParam("type", String.valueOf(tabIndex + 2));
                }else if(tabIndex == 3){
                    activity.productRequests[tabIndex].putFormParam("type", String.valueOf(tabIndex));
                }else{
                    activity.productRequests[tabIndex].putFormParam("type", String.valueOf(tabIndex + 1));
                }
                activity.productRequests[tabIndex].putFormParam("fund_type", "0");
            }
            //注册每一个请求成功之后处理的回调类
            element.classType = Fund.class;
            element.requestData = activity.productRequests[tabIndex];
            element.parser = activity.pageListeners[tabIndex];
        } else if (!SapiAccountManager.getInstance().isLogin()) {
            //分页技术
            activity.pageBeans[tabIndex].setCurrentPage(currentPage);
            activity.pageBeans[tabIndex].setPageSize(pageSize);
            //构建请求参数
            element.classType = Fund.class;
            element.requestData = new ApiRequest("local://");

            //注册每一个请求成功之后处理的回调类
            element.parser = activity.pageListeners[tabIndex];
        }
        // The element is returned in either branch, so its class and parser are always set.
        return element;
    }
}
