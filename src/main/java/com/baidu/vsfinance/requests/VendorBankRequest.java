package com.baidu.vsfinance.requests;

import com.baidu.vsfinance.parsers.CancelBankCardParser;
import com.common.async_http.AsyncHttpTask;
import com.common.async_http.ResponseParser;

/**
 * Desc:删除银行卡的请求
 */
public class VendorBankRequest extends AsyncHttpTask {
    private String userVendorBankId;
    private String vendorId;

    public VendorBankRequest(String userVendorBankId, String vendorId) {
        this.userVendorBankId = userVendorBankId;
        this.vendorId = vendorId;
    }

    @Override
    protected ApiRequest createSendData() {
        // Posts both ids as form fields. The reply is read by
        // CancelBankCardParser.
        ApiRequest sendData = new ApiRequest(ApiRequest.primaryTradeUrl + ApiRequest.cancanCelBankCardPath);
        sendData.setGetRequest(false);
        sendData.putFormParam("user_vendor_bank_id", userVendorBankId);
        sendData.putFormParam("vendor_id", vendorId);
        return sendData;
    }

    @Override
    protected ResponseParser createParser() {
        return new CancelBankCardParser();
    }
}
