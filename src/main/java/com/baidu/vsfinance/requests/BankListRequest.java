package com.baidu.vsfinance.requests;

import com.baidu.vsfinance.parsers.AreaParser;
import com.common.async_http.AsyncHttpTask;
import com.common.async_http.ResponseParser;
import com.common.util.StringUtils;

public class BankListRequest extends AsyncHttpTask {
    /**
     * 0：银行省份信息，1：银行城市信息
     */
    private int type = 0;
    private String vendorId;
    private String bankCode;
    private String provinceId;

    public BankListRequest(int type, String vendorId, String bankCode) {
        super();
        this.type = type;
        this.vendorId = vendorId;
        this.bankCode = bankCode;
    }

    public BankListRequest(int type, String vendorId, String bankCode,
                           String provinceId) {
        super();
        this.type = type;
        this.vendorId = vendorId;
        this.bankCode = bankCode;
        this.provinceId = provinceId;
    }

    /**
     * Type 0 asks for provinces and type 1 for cities. Any other type returns null send data.
     */
    @Override
    protected ApiRequest createSendData() {
        ApiRequest savedData = null;
        if (type == 0) {
            savedData = new ApiRequest(ApiRequest.primaryTradeUrl
                    + ApiRequest.vendorBankProvinceInfoPath);
            savedData.setGetRequest(false);
            savedData.putFormParam("vendor_id", vendorId);
            savedData.putFormParam("bank_code", bankCode);
        } else if (type == 1) {
            savedData = new ApiRequest(ApiRequest.primaryTradeUrl
                    + ApiRequest.vendorBankCityInfoPath);
            savedData.setGetRequest(false);
            savedData.putFormParam("vendor_id", vendorId);
            savedData.putFormParam("bank_code", bankCode);
            // province_id is added only for the city lookup, and only when it is non-empty.
            if (!StringUtils.isEmpty(provinceId))
                savedData.putFormParam("province_id", provinceId);
        }
        return savedData;
    }

    @Override
    protected ResponseParser createParser() {
        return new AreaParser(type);
    }
}
