/*
 * An asynchronous HTTP task whose request payload and response parser both come from its config,
 * which must be assigned before the task builds them; the cache flag and tag are kept as given.
 */
package com.baidu.views;

import com.baidu.vsfinance.requests.ApiRequest;
import com.common.async_http.AsyncHttpTask;
import com.common.async_http.ResponseParser;

public class PageRequest2 extends AsyncHttpTask {
    public RequestConfig3 config;
    public boolean cacheEnabled;
    public String requestTag;

    public PageRequest2(boolean z, String str) {
        this.cacheEnabled = z;
        this.requestTag = str;
    }

    @Override // com.common.async_http.AsyncHttpTask
    protected ApiRequest createSendData() {
        return this.config.sendData;
    }

    @Override // com.common.async_http.AsyncHttpTask
    protected ResponseParser createParser() {
        return this.config.parser;
    }
}
