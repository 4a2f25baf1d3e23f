/*
 * Sends a shortcut card application as a non-GET call to the primary trade base plus
 * shortCutApplyPath, and QuickCodeParser reads the reply. The call carries seven form fields:
 * applyId, vendorId, bank code, card number, province, city and phone. It shares apply_id,
 * vendor_id, bank_code, card_no and phone with ShortCutVerifyRequest.
 */
package com.baidu.vsfinance.requests;

import com.baidu.vsfinance.parsers.QuickCodeParser;
import com.common.async_http.AsyncHttpTask;
import com.common.async_http.ResponseParser;

public class ShortCutApplyRequest extends AsyncHttpTask {
    private String applyId;
    private String vendorId;
    private String bankCode;
    private String cardNo;
    private String provinceId;
    private String cityId;
    private String phone;

    /**
     * The constructor takes phone before provinceId and cityId, unlike the field order; all are
     * Strings, so a caller who follows the field order still compiles but sends values under the
     * wrong keys.
     */
    public ShortCutApplyRequest(String applyId, String vendorId, String bankCode, String cardNo, String phone, String provinceId, String cityId) {

        this.applyId = applyId;
        this.vendorId = vendorId;
        this.bankCode = bankCode;
        this.cardNo = cardNo;
        this.provinceId = provinceId;
        this.cityId = cityId;
        this.phone = phone;
    }

    @Override
    protected ApiRequest createSendData() {
        ApiRequest request = new ApiRequest(ApiRequest.primaryTradeUrl + ApiRequest.shortCutApplyPath);
        request.setGetRequest(false);
        request.putFormParam("apply_id", applyId);
        request.putFormParam("vendor_id", vendorId);
        request.putFormParam("bank_code", bankCode);
        request.putFormParam("card_no", cardNo);
        request.putFormParam("province_id", provinceId);
        request.putFormParam("city_id", cityId);
        request.putFormParam("phone", phone);
        return request;
    }

    @Override
    protected ResponseParser createParser() {
        return new QuickCodeParser();
    }
}
