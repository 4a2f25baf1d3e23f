/*
 * Turns the data string into a RiskResultResponse with Gson, relying on the base class for status,
 * msg and the 5004 failure case. createParser returns this instance; fake paths yield null data.
 */
package com.baidu.vsfinance.parsers;

import com.baidu.vsfinance.response.RiskResultResponse;
import com.common.async_http.ResponseParser;
import com.common.json.GlobalGSon;

public class RiskResultParser extends BaseResponseParser{

    @Override
    protected ResponseParser createParser() {
        return this;
    }

    @Override
    protected Object parseBody(String body) {
        RiskResultResponse response = null;
        if(body != null) {
            response = GlobalGSon.getInstance().fromJson(
                    body, RiskResultResponse.class);
        }
        return response;
    }

    @Override
    protected Object parseFakeBody(String body) {
        return null;
    }

}
