/*
 * Asks the server to change a fund's bonus type with a GET to the fourth trade base plus
 * changeFundBonusTypePath, sending fund_code and vendor_id, and reads the reply with
 * SettingFhParser.
 */
package com.baidu.vsfinance.requests;

import com.baidu.vsfinance.parsers.SettingFhParser;
import com.common.async_http.AsyncHttpTask;
import com.common.async_http.ResponseParser;

public class ChangeFundBonusTypeRequest extends AsyncHttpTask {
    private String fundCode;
    private String vendorId;
    /**
     * The initializer is always overwritten, because the only constructor assigns bonusType.
     */
    private int bonusType = 2;
    public ChangeFundBonusTypeRequest(String vendorId, String fundCode, int bonusType) {
        this.fundCode = fundCode;
        this.vendorId = vendorId;
        this.bonusType = bonusType;
    }

    @Override
    protected ApiRequest createSendData() {
        ApiRequest request = new ApiRequest(ApiRequest.quaternaryTradeUrl + ApiRequest.changeFundBonusTypePath);
        request.setGetRequest(true);
        request.putQueryParam("fund_code", fundCode);
        request.putQueryParam("vendor_id", vendorId);
        // A bonusType of 2 is never sent: with 2 the query holds only fund_code and vendor_id,
        // while e.g. 1 adds type=1.
        if (bonusType != 2) request.putQueryParam("type", String.valueOf(bonusType));

        return request;
    }

    @Override
    protected ResponseParser createParser() {
        return new SettingFhParser();
    }
}
