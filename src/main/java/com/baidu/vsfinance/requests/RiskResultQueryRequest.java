/*
 * Queries the primary trade base plus riskResultQueryPath with no parameters and no explicit GET
 * flag, leaving the method at the HttpRequestParams default, and parses the reply with
 * RiskResultParser.
 */
package com.baidu.vsfinance.requests;

import com.baidu.vsfinance.parsers.RiskResultParser;
import com.common.async_http.AsyncHttpTask;
import com.common.async_http.ResponseParser;

public class RiskResultQueryRequest extends AsyncHttpTask {
    @Override
    protected ApiRequest createSendData() {
        ApiRequest request = new ApiRequest(ApiRequest.primaryTradeUrl + ApiRequest.riskResultQueryPath);
        return request;
    }

    @Override
    protected ResponseParser createParser() {
        return new RiskResultParser();
    }
}
