/*
 * Gets detail for one stock through a GET to the seventh trade base plus stockInfoPath, with
 * stockCode as the query parameter, and StockDetailParser reads the reply; it uses the seventh
 * base where StockCurveRequest uses the primary one.
 */
package com.baidu.vsfinance.requests;

import com.baidu.vsfinance.parsers.StockDetailParser;
import com.common.async_http.AsyncHttpTask;
import com.common.async_http.ResponseParser;

public class StockInfoRequest extends AsyncHttpTask {

    private String stockCode;

    public StockInfoRequest(String stockCode) {
        this.stockCode = stockCode;
    }

    @Override
    protected ApiRequest createSendData() {
        ApiRequest request = new ApiRequest(ApiRequest.septenaryTradeUrl + ApiRequest.stockInfoPath);
        request.putQueryParam("stockCode", stockCode);
        request.setGetRequest(true);
        return request;
    }

    @Override
    protected ResponseParser createParser() {
        return new StockDetailParser();
    }
}
