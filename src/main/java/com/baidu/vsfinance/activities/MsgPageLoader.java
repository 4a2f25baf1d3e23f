/*
 * Supplies the request for each page of the message list. It rebuilds the activity's shared
 * message request, adds paging and an optional upstatus filter, and hands the request and the
 * message parser to the refresh controller, which it returns as the config.
 */
package com.baidu.vsfinance.activities;

import com.baidu.views.RefreshListViewEx;
import com.baidu.views.RequestConfig2;
import com.baidu.views.RequestConfigProvider;
import com.baidu.vsfinance.requests.ApiRequest;
import com.common.util.StringUtils;

class MsgPageLoader implements RequestConfigProvider {
	
	final MsgActivity activity;
	
	MsgPageLoader(final MsgActivity activity){
		this.activity = activity;
	}

    @Override
    public RequestConfig2 getRequestConfig(RefreshListViewEx listView,
                                           int current, int pageSize) {
        // The same request object serves every page, so it is reset before new parameters are
        // added.
        activity.messageRequest.reset();
        activity.messageRequest.setUrl(ApiRequest.secondaryTradeUrl
                + ApiRequest.messageListPath);
        activity.messageRequest.setGetRequest(true);
        // upstatus is sent only when its string form is non-empty.
        if (!StringUtils.isEmpty(activity.messageAttention.getUpStatus().toString())) {
            activity.messageRequest.putQueryParam("upstatus", activity.messageAttention.getUpStatus().toString());
        }
        activity.messageRequest.putQueryParam("cur_page", String.valueOf(current));
        activity.messageRequest.putQueryParam("page_size", String.valueOf(pageSize));
        activity.refreshController.sendData = activity.messageRequest;
        activity.refreshController.parser = activity.msgAttentionParser;
        return activity.refreshController;
    }

}
