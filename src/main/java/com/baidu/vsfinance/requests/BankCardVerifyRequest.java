package com.baidu.vsfinance.requests;

import com.baidu.vsfinance.parsers.CancelCardParser;
import com.common.async_http.AsyncHttpTask;
import com.common.async_http.ResponseParser;

/**
 * Posts to cancelBankCardPath, not the cancanCelBankCardPath used by VendorBankRequest. It sends
 * the bank code, password and check code as form fields.
 */
public class BankCardVerifyRequest extends AsyncHttpTask {

    private String vendorId;
    private String userVendorBankId;
    //银行编号
    private String bankCode;
    //密码
    private String password;
    //验证码
    private String checkCode;

    public BankCardVerifyRequest(String vendorId, String userVendorBankId,
                                 String bankCode, String password, String checkCode) {
        super();
        this.vendorId = vendorId;
        this.userVendorBankId = userVendorBankId;
        this.bankCode = bankCode;
        this.password = password;
        this.checkCode = checkCode;
    }

    @Override
    protected ApiRequest createSendData() {
        ApiRequest sendData = new ApiRequest(ApiRequest.primaryTradeUrl + ApiRequest.cancelBankCardPath);
        sendData.setGetRequest(false);
        sendData.putFormParam("vendor_id", vendorId);
        sendData.putFormParam("user_vendor_bank_id", userVendorBankId);
        sendData.putFormParam("bank_code", bankCode);
        sendData.putFormParam("pass_word", password);
        sendData.putFormParam("check_code", checkCode);
        return sendData;
    }

    @Override
    protected ResponseParser createParser() {
        return new CancelCardParser();
    }
}
