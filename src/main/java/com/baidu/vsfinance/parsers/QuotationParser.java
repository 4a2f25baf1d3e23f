/*
 * Deserializes the data string with Gson into a QuotationResponse while the base class sets status
 * and msg. createParser returns null here, and parseFakeBody gives null data on the fake paths.
 */
package com.baidu.vsfinance.parsers;

import com.baidu.vsfinance.response.QuotationResponse;
import com.common.async_http.ResponseParser;
import com.common.json.GlobalGSon;

public class QuotationParser extends BaseResponseParser {

    @Override
    protected ResponseParser createParser() {
        return null;
    }

    @Override
    protected Object parseBody(String body) {
        QuotationResponse response = null;
        if(body != null) {
            response = GlobalGSon.getInstance().fromJson(
                    body, QuotationResponse.class);
        }
        return response;
    }

    @Override
    protected Object parseFakeBody(String body) {
        return null;
    } 
    
}
