/*
 * Lists the bonus types for one fund. createSendData builds a GET to the fourth trade base plus
 * listFundBonusTypePath with fund_code and vendor_id, and FhParser reads the reply. Both values
 * come from the constructor, and putQueryParam leaves out either one if it is null.
 */
package com.baidu.vsfinance.requests;

import com.baidu.vsfinance.parsers.FhParser;
import com.common.async_http.AsyncHttpTask;
import com.common.async_http.ResponseParser;

public class FundBonusTypeListRequest extends AsyncHttpTask {
    private String fundCode;
    private String vendorId;
    @Override
    protected ApiRequest createSendData() {
        ApiRequest request = new ApiRequest(ApiRequest.quaternaryTradeUrl + ApiRequest.listFundBonusTypePath);
        request.setGetRequest(true);
        request.putQueryParam("fund_code", fundCode);
        request.putQueryParam("vendor_id", vendorId);
        return request;
    }

    public FundBonusTypeListRequest(String vendorId, String fundCode) {
        this.fundCode = fundCode;
        this.vendorId = vendorId;
    }

    @Override
    protected ResponseParser createParser() {
        return new FhParser();
    }
}
