/*
 * Calls the seventh trade base plus userapiMyPropertyPath with no parameters and reads the reply
 * with AssestParser; the class takes no constructor arguments, so each instance builds an
 * identical request.
 */
package com.baidu.vsfinance.requests;

import com.baidu.vsfinance.parsers.AssestParser;
import com.common.async_http.AsyncHttpTask;
import com.common.async_http.ResponseParser;

public class MyPropertyRequest extends AsyncHttpTask {
    @Override
    protected ApiRequest createSendData() {
        ApiRequest request = new ApiRequest(ApiRequest.septenaryTradeUrl + ApiRequest.userapiMyPropertyPath);
        return request;
    }

    @Override
    protected ResponseParser createParser() {
        return new AssestParser();
    }
}
