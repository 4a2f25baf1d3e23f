/*
 * Fetches the detail of one income entry with a GET to the fourth trade base plus
 * userapiMyFhDetailPath, and FhDetailParser reads the reply. The call sends income_id and
 * income_type as query parameters. Both values are passed in at construction and read each time
 * createSendData runs.
 */
package com.baidu.vsfinance.requests;

import com.baidu.vsfinance.parsers.FhDetailParser;
import com.common.async_http.AsyncHttpTask;
import com.common.async_http.ResponseParser;

public class IncomeDetailRequest extends AsyncHttpTask {
    private String incomeId;
    private String incomeType;

    @Override
    protected ApiRequest createSendData() {
        ApiRequest request = new ApiRequest(ApiRequest.quaternaryTradeUrl + ApiRequest.userapiMyFhDetailPath);
        request.setGetRequest(true);
        request.putQueryParam("income_id", incomeId);
        request.putQueryParam("income_type", incomeType);
        return request;
    }

    public IncomeDetailRequest(String incomeId, String incomeType) {
        this.incomeId = incomeId;
        this.incomeType = incomeType;
    }

    @Override
    protected ResponseParser createParser() {
        return new FhDetailParser();
    }
}
