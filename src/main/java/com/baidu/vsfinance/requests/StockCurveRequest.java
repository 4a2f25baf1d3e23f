/*
 * Fetches chart data for one stock from the primary trade base, choosing the path by curveType,
 * and parses either reply with StockCurveParser.
 */
package com.baidu.vsfinance.requests;

import com.baidu.vsfinance.parsers.StockCurveParser;
import com.common.async_http.AsyncHttpTask;
import com.common.async_http.ResponseParser;

public class StockCurveRequest extends AsyncHttpTask {

    private String stockCode;
    private int curveType;

    public StockCurveRequest(String stockCode, int curveType) {
        this.stockCode = stockCode;
        this.curveType = curveType;
    }

    @Override
    protected ApiRequest createSendData() {
        ApiRequest request;

        // A curveType of 0 selects /stock/zst with only stockCode. Any other value, e.g. 3,
        // selects /stock/getCurveData and adds type=3. Both paths are literals here rather than
        // ApiRequest fields.
        if (curveType == 0) {
            request = new ApiRequest(ApiRequest.primaryTradeUrl + "/stock/zst");
            request.putQueryParam("stockCode", stockCode);
            request.setGetRequest(true);
        } else {
            request = new ApiRequest(ApiRequest.primaryTradeUrl + "/stock/getCurveData");
            request.putQueryParam("stockCode", stockCode);
            request.putQueryParam("type", "" + curveType);
            request.setGetRequest(true);
        }

        return request;
    }

    @Override
    protected ResponseParser createParser() {
        return new StockCurveParser();
    }
}
