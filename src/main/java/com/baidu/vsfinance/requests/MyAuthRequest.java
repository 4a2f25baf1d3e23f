/*
 * Calls the fourth trade base plus userapiMyAuthPath with no parameters and no explicit GET flag,
 * and reads the reply with MyAccountParser; the class takes no constructor arguments, so every
 * instance sends the same request.
 */
package com.baidu.vsfinance.requests;

import com.baidu.vsfinance.parsers.MyAccountParser;
import com.common.async_http.AsyncHttpTask;
import com.common.async_http.ResponseParser;

public class MyAuthRequest extends AsyncHttpTask {
    @Override
    protected ApiRequest createSendData() {
        ApiRequest request = new ApiRequest(ApiRequest.quaternaryTradeUrl + ApiRequest.userapiMyAuthPath);
        return request;
    }

    @Override
    protected ResponseParser createParser() {
        return new MyAccountParser();
    }
}
