/*
 * Maps the data string to a QuickResponse with Gson, leaving status, msg and failure handling to
 * the base class. createParser returns this instance, and fake paths get null data.
 */
package com.baidu.vsfinance.parsers;

import com.baidu.vsfinance.response.QuickResponse;
import com.common.async_http.ResponseParser;
import com.common.json.GlobalGSon;

public class QuickParser extends BaseResponseParser{

    @Override
    protected ResponseParser createParser() {
        return this;
    }

    @Override
    protected Object parseBody(String body) {
        QuickResponse response = null;
        if(body != null) {
            response = GlobalGSon.getInstance().fromJson(
                    body, QuickResponse.class);
        }
        return response;
    }

    @Override
    protected Object parseFakeBody(String body) {
        return null;
    }

}
