/*
 * Builds a GET call to the add-account path on the primary trade base and hands the reply to
 * GetAccountParser. The call sends vendor id, ID card, name, bank card and bank code as query
 * parameters. The constructor only stores the five values, and createSendData reads them each time
 * it builds the ApiRequest. putQueryParam drops any value that is null, so that parameter is left
 * out of the call.
 */
package com.baidu.vsfinance.requests;

import com.baidu.vsfinance.parsers.GetAccountParser;
import com.common.async_http.AsyncHttpTask;
import com.common.async_http.ResponseParser;

public class AddAccountRequest extends AsyncHttpTask {
    private String name;
    private String idCard;
    private String bankCode;
    private String bankCard;
    private String vendorId;

    public AddAccountRequest(String vendorId, String name, String idCard, String bankCode, String bankCard) {
        this.vendorId = vendorId;
        this.name = name;
        this.idCard = idCard;
        this.bankCode = bankCode;
        this.bankCard = bankCard;
    }

    @Override
    protected ApiRequest createSendData() {
        ApiRequest request = new ApiRequest(ApiRequest.primaryTradeUrl + ApiRequest.addAccountPath);
        request.putQueryParam("vendor_id", vendorId);
        request.putQueryParam("id_card", idCard);
        request.putQueryParam("name", name);
        request.putQueryParam("bank_card", bankCard);
        request.putQueryParam("bank_code", bankCode);
        request.setGetRequest(true);
        return request;
    }

    @Override
    protected ResponseParser createParser() {
        return new GetAccountParser();
    }
}
