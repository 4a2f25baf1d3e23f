/*
 * Fetches the top-ten list for one fund with a non-GET call to the seventh trade base plus
 * fundTopTenPath, and ZccgParser reads the reply.
 */
package com.baidu.vsfinance.requests;

import com.baidu.vsfinance.parsers.ZccgParser;
import com.common.async_http.AsyncHttpTask;
import com.common.async_http.ResponseParser;

public class TopFundRequest extends AsyncHttpTask {
    private String fundCode;
    @Override
    protected ApiRequest createSendData() {
        ApiRequest request = new ApiRequest(ApiRequest.septenaryTradeUrl + ApiRequest.fundTopTenPath);
        request.setGetRequest(false);
        // As a form field, fund_code never appears in the address that getUrl returns.
        request.putFormParam("fund_code", fundCode);
        return request;
    }

    public TopFundRequest(String fundCode) {
        this.fundCode = fundCode;
    }

    @Override
    protected ResponseParser createParser() {
        return new ZccgParser();
    }
}
