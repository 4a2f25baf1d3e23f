package com.baidu.vsfinance.requests;

import com.common.async_http.AsyncHttpTask;
import com.common.async_http.ResponseParser;

/**
 * The static flag is read and flipped by GetValueListParser's fake data, so successive fake
 * responses alternate between two amount lengths.
 */
public class GetValueListRequest extends AsyncHttpTask {
    static boolean alternateFakeData = true;

    @Override
    protected ResponseParser createParser() {
        return new GetValueListParser();
    }

    public GetValueListRequest(String productType) {
    }

    @Override
    protected ApiRequest createSendData() {
        ApiRequest sendData = new ApiRequest(ApiRequest.quaternaryTradeUrl
                + ApiRequest.userapiPropertyIndexPath);
        sendData.putFormParam("user_id", null);
        sendData.putQueryParam("product_type", "0");
        sendData.setAuthRequired(false);
        return sendData;
    }

}
