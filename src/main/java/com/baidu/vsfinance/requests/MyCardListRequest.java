/*
 * Lists bank cards for one vendor with a non-GET call to the fourth trade base plus
 * userapiMyCardListPath, and VendorBankListParser reads the reply.
 */
package com.baidu.vsfinance.requests;

import com.baidu.vsfinance.parsers.VendorBankListParser;
import com.common.async_http.AsyncHttpTask;
import com.common.async_http.ResponseParser;

public class MyCardListRequest extends AsyncHttpTask {
    private String vendorId;

    public MyCardListRequest(String vendorId) {
        this.vendorId = vendorId;
    }

    @Override
    protected ApiRequest createSendData() {
        ApiRequest request = new ApiRequest(ApiRequest.quaternaryTradeUrl + ApiRequest.userapiMyCardListPath);
        request.setGetRequest(false);
        // This is a form parameter, so getUrl never adds it to the address; a null vendorId is
        // dropped.
        request.putFormParam("vendor_id", vendorId);
        return request;
    }

    @Override
    protected ResponseParser createParser() {
        return new VendorBankListParser();
    }
}
