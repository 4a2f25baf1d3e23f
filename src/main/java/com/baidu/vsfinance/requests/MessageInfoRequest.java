/*
 * Loads one message by id from the primary trade base plus messageInfoPath and parses it with
 * MsgFundParser.
 */
package com.baidu.vsfinance.requests;

import com.baidu.vsfinance.parsers.MsgFundParser;
import com.common.async_http.AsyncHttpTask;
import com.common.async_http.ResponseParser;

public class MessageInfoRequest extends AsyncHttpTask {
    private String msgId;

    public MessageInfoRequest(String msgId) {
        this.msgId = msgId;
    }

    @Override
    protected ApiRequest createSendData() {
        // setGetRequest is never called here, so the method stays at the HttpRequestParams
        // default; msg_id goes into the query map.
        ApiRequest request = new ApiRequest(ApiRequest.primaryTradeUrl + ApiRequest.messageInfoPath);
        request.putQueryParam("msg_id", msgId);
        return request;
    }

    @Override
    protected ResponseParser createParser() {
        return new MsgFundParser();
    }
}
