package com.baidu.vsfinance.requests;

import com.common.async_http.AsyncHttpTask;
import com.common.async_http.ResponseParser;
import com.common.util.StringUtils;

public class RedemRequest extends AsyncHttpTask {
    private String fundCode;
    private String propertyId;
    private String pass;
    private String amount;
    private String checkCode;
    private String uvbId;
    private String type;

    /**
     * Argument order differs from field order: propertyId and amount come first, fundCode and type
     * last.
     */
    public RedemRequest(String propertyId, String amount, String pass,
                        String checkCode, String uvbId, String fundCode, String type) {
        super();
        this.fundCode = fundCode;
        this.propertyId = propertyId;
        this.pass = pass;
        this.amount = amount;
        this.checkCode = checkCode;
        this.uvbId = uvbId;
        this.type = type;
    }

    @Override
    protected ApiRequest createSendData() {
        ApiRequest sendData;
        // Type "2" selects the wealth redeem path. Any other value, including null or empty, uses
        // the user redeem path. Both paths send the same form fields.
        if (!StringUtils.isEmpty(type) && type.equals("2")) {
            sendData = new ApiRequest(ApiRequest.primaryTradeUrl
                    + ApiRequest.wealthRedeemPath);
        } else {
            sendData = new ApiRequest(ApiRequest.primaryTradeUrl
                    + ApiRequest.userRedeemPath);
        }
        sendData.setGetRequest(false);
        sendData.putFormParam("fund_code", fundCode);
        sendData.putFormParam("property_id", propertyId);
        sendData.putFormParam("uvb_id", uvbId);
        sendData.putFormParam("amount", amount);
        sendData.putFormParam("pass", pass);
        sendData.putFormParam("check_code", checkCode);
        return sendData;
    }

    @Override
    protected ResponseParser createParser() {
        return new PayParser();
    }

}
