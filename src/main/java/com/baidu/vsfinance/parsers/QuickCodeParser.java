/*
 * Maps the data string to a QuickCodeResponse with Gson; status, msg and failures come from the
 * base class. createParser hands back this instance, and the fake paths give null data.
 */
package com.baidu.vsfinance.parsers;

import com.baidu.vsfinance.response.QuickCodeResponse;
import com.common.async_http.ResponseParser;
import com.common.json.GlobalGSon;

public class QuickCodeParser extends BaseResponseParser{

    @Override
    protected ResponseParser createParser() {
        return this;
    }

    @Override
    protected Object parseBody(String body) {
        QuickCodeResponse response = null;
        if(body != null) {
            response = GlobalGSon.getInstance().fromJson(
                    body, QuickCodeResponse.class);
        }
        return response;
    }

    @Override
    protected Object parseFakeBody(String body) {
        return null;
    }

}
