/*
 * Reports a channel id change to the primary trade base plus updateChannelIdPath and returns the
 * reply through RawStringParser.
 */
package com.baidu.vsfinance.requests;

import com.baidu.vsfinance.parsers.RawStringParser;
import com.common.async_http.AsyncHttpTask;
import com.common.async_http.ResponseParser;
import com.common.util.StringUtils;

public class UpdateChannelIdRequest extends AsyncHttpTask {
    private String oldId;
    private String newId;

    public UpdateChannelIdRequest(String oldId, String newId) {
        this.oldId = oldId;
        this.newId = newId;
    }

    @Override
    protected ApiRequest createSendData() {
        ApiRequest request = new ApiRequest(ApiRequest.primaryTradeUrl + ApiRequest.updateChannelIdPath);
        // old_id is sent only when StringUtils.isEmpty rejects it, so with an empty oldId the
        // query holds only new_id; a null newId is dropped by putQueryParam as well.
        if (!StringUtils.isEmpty(oldId)) request.putQueryParam("old_id", oldId);
        request.putQueryParam("new_id", newId);
        return request;
    }

    @Override
    protected ResponseParser createParser() {
        return new RawStringParser();
    }
}
