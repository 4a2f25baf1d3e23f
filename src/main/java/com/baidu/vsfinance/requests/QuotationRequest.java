/*
 * Issues a parameterless GET to the primary trade base plus indexQuotationPath and reads the reply
 * with QuotationParser; nothing is stored on the instance, so every call builds the same request.
 */
package com.baidu.vsfinance.requests;

import com.baidu.vsfinance.parsers.QuotationParser;
import com.common.async_http.AsyncHttpTask;
import com.common.async_http.ResponseParser;

public class QuotationRequest extends AsyncHttpTask {
    @Override
    protected ApiRequest createSendData() {
        ApiRequest request = new ApiRequest(ApiRequest.primaryTradeUrl + ApiRequest.indexQuotationPath);
        request.setGetRequest(true);
        return request;
    }

    @Override
    protected ResponseParser createParser() {
        return new QuotationParser();
    }
}
