/*
 * Issues a parameterless GET to the primary trade base plus getPhoneInfoPath and parses the reply
 * with VendorPhoneParser; the query map is empty, so getUrl returns the address unchanged.
 */
package com.baidu.vsfinance.requests;

import com.baidu.vsfinance.parsers.VendorPhoneParser;
import com.common.async_http.AsyncHttpTask;
import com.common.async_http.ResponseParser;

public class PhoneInfoRequest extends AsyncHttpTask {
    @Override
    protected ApiRequest createSendData() {
        ApiRequest request = new ApiRequest(ApiRequest.primaryTradeUrl + ApiRequest.getPhoneInfoPath);
        request.setGetRequest(true);
        return request;
    }

    @Override
    protected ResponseParser createParser() {
        return new VendorPhoneParser();
    }
}
