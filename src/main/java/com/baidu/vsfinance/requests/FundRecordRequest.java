/*
 * Fetches the record for one fund from the seventh trade base plus fundJjjlPath and parses it with
 * FundJjjlParser.
 */
package com.baidu.vsfinance.requests;

import com.baidu.vsfinance.parsers.FundJjjlParser;
import com.common.async_http.AsyncHttpTask;
import com.common.async_http.ResponseParser;

public class FundRecordRequest extends AsyncHttpTask {
    private String fundCode;
    @Override
    protected ApiRequest createSendData() {
        ApiRequest request = new ApiRequest(ApiRequest.septenaryTradeUrl + ApiRequest.fundJjjlPath);
        // The call is marked non-GET, yet fund_code goes into the query map, which
        // ApiRequest.getUrl appends to the address only when isWithHeaders() is true.
        request.setGetRequest(false);
        request.putQueryParam("fund_code", fundCode);
        return request;
    }

    public FundRecordRequest(String fundCode) {
        this.fundCode = fundCode;
    }

    @Override
    protected ResponseParser createParser() {
        return new FundJjjlParser();
    }
}
