/*
 * Requests agreement info for one vendor by a GET to the primary trade base plus
 * getAgreementInfoPath, with vendor_id as its only query parameter, and parses the reply with
 * GetVendorParser; a null vendorId is dropped by putQueryParam, so the call then goes out with no
 * parameters.
 */
package com.baidu.vsfinance.requests;

import com.baidu.vsfinance.parsers.GetVendorParser;
import com.common.async_http.AsyncHttpTask;
import com.common.async_http.ResponseParser;

public class AgreementInfoRequest extends AsyncHttpTask {
    private String vendorId;

    public AgreementInfoRequest(String vendorId) {
        this.vendorId = vendorId;
    }

    @Override
    protected ApiRequest createSendData() {
        ApiRequest request = new ApiRequest(ApiRequest.primaryTradeUrl + ApiRequest.getAgreementInfoPath);
        request.setGetRequest(true);
        request.putQueryParam("vendor_id", vendorId);
        return request;
    }

    @Override
    protected ResponseParser createParser() {
        return new GetVendorParser();
    }
}
