package com.baidu.vsfinance.requests;

import com.baidu.vsfinance.AppConfig;
import com.common.async_http.AsyncHttpTask;
import com.common.async_http.ResponseParser;
import com.common.util.StringUtils;

/**
 * 订单确认请求
 *
 */
public class MakeOrderRequest extends AsyncHttpTask {

    private String fundCode;
    private String uvbId;
    private String vendorId;
    private String amount;
    private String redeemType;
    private boolean allowOpen;

    /**
     * Full form with a redeem type. timeOut is set to 30 * 1000 = 30000 for order confirmation.
     */
    public MakeOrderRequest(String fundCode, String uvbId, String vendorId,
                            String amount, String redeemType, boolean allowOpen) {
        super();
        this.timeOut = 30 * 1000;
        this.fundCode = fundCode;
        this.uvbId = uvbId;
        this.vendorId = vendorId;
        this.amount = amount;
        this.redeemType = redeemType;
        this.allowOpen = allowOpen;

    }

    /**
     * Same as above but without a redeem type. redeemType stays null, so no redeem_type field is
     * sent.
     */
    public MakeOrderRequest(String fundCode, String uvbId, String vendorId,
                            String amount, boolean allowOpen) {
        super();
        this.timeOut = 30 * 1000;
        this.fundCode = fundCode;
        this.uvbId = uvbId;
        this.vendorId = vendorId;
        this.amount = amount;
        this.allowOpen = allowOpen;

    }

    @Override
    protected ApiRequest createSendData() {
        ApiRequest savedData = new ApiRequest(ApiRequest.primaryTradeUrl
                + ApiRequest.orderConfirmPath);
        savedData.setGetRequest(false);
        savedData.putFormParam("fund_code", fundCode);
        savedData.putFormParam("uvb_id", uvbId);
        savedData.putFormParam("vendor_id", vendorId);
        savedData.putFormParam("amount", amount);
        // A null or empty redeem type is left out rather than sent blank.
        if (!StringUtils.isEmpty(redeemType)) {
            savedData.putFormParam("redeem_type", redeemType);
        }
        // Added only when AppConfig.otherChannel is non-empty.
        if (!StringUtils.isEmpty(AppConfig.otherChannel)) {
            savedData.putFormParam("srouce", AppConfig.otherChannel);
        }
        // allowOpen is always sent, as "1" or "0".
        if (allowOpen) {
            savedData.putFormParam("allowOpen", "1");
        } else {
            savedData.putFormParam("allowOpen", "0");
        }
        return savedData;
    }

    @Override
    protected ResponseParser createParser() {
        return new MakeOrderParser();
    }
}
