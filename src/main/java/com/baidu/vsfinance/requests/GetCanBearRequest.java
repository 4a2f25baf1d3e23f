package com.baidu.vsfinance.requests;

import com.common.async_http.AsyncHttpTask;
import com.common.async_http.ResponseParser;

/**
 * 风险承受能力评估
 */
public class GetCanBearRequest extends AsyncHttpTask {
    private String vendorId;
    private String fundCode;

    @Override
    protected ApiRequest createSendData() {
        ApiRequest sendData;

        sendData = new ApiRequest(ApiRequest.primaryTradeUrl + ApiRequest.canBearPath);
        sendData.putQueryParam("vendor_id", vendorId);
        sendData.putQueryParam("fund_code", fundCode);
        sendData.setEnabled(true);

        return sendData;
    }

    /**
     * The first argument is the fund code and the second is the vendor id. This is the reverse of
     * GetBindCardListRequest's constructor.
     */
    public GetCanBearRequest(String productId, String vendorId) {
        this.vendorId = vendorId;
        this.fundCode = productId;
    }

    @Override
    protected ResponseParser createParser() {
        return new GetCanBearRequest$GetCanBearParser();
    }

}
