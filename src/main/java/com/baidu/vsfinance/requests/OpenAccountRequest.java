/*
 * Opens an account in one call. createSendData builds a non-GET request to the primary trade base
 * plus openAccountAltPath and puts all seven constructor values into the form map.
 * GetAccountParser reads the reply, the same parser AddAccountRequest uses. Because these are form
 * parameters rather than query parameters, the password and card numbers stay out of the address
 * that getUrl builds.
 */
package com.baidu.vsfinance.requests;

import com.baidu.vsfinance.parsers.GetAccountParser;
import com.common.async_http.AsyncHttpTask;
import com.common.async_http.ResponseParser;

public class OpenAccountRequest extends AsyncHttpTask {
    private String vendorId;
    private String mobile;
    private String password;
    private String name;
    private String idCard;
    private String bankCode;
    private String bankCard;

    public OpenAccountRequest(String vendorId, String mobile, String password, String name, String idCard, String bankCode, String bankCard) {
        this.mobile = mobile;
        this.vendorId = vendorId;
        this.password = password;
        this.name = name;
        this.idCard = idCard;
        this.bankCode = bankCode;
        this.bankCard = bankCard;
    }

    @Override
    protected ApiRequest createSendData() {
        ApiRequest request = new ApiRequest(ApiRequest.primaryTradeUrl + ApiRequest.openAccountAltPath);
        request.putFormParam("mobile", mobile);
        request.putFormParam("vendor_id", vendorId);
        // The form key is "pass", not "password".
        request.putFormParam("pass", password);
        request.putFormParam("id_card", idCard);
        request.putFormParam("name", name);
        request.putFormParam("bank_card", bankCard);
        request.putFormParam("bank_code", bankCode);
        request.setGetRequest(false);
        return request;
    }

    @Override
    protected ResponseParser createParser() {
        return new GetAccountParser();
    }
}
